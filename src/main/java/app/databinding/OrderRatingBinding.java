/*
 * Inflates the order rating sheet without a parent and resolves its title, intro views, five star
 * images, hint, page container and positive button once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.app.tgtg.R;

/** View binding of layout order_rating_sheet, the order rating sheet. */
public final class OrderRatingBinding {
   public final View root;
   public final TextView title;
   public final ImageView introImage;
   public final TextView introText;
   public final Button introButton;
   public final LinearLayout starsLayout;
   /**
    * The five stars are separate fields, not an array. Code that handles them by position must map
    * positions 1 to 5 onto these names itself.
    */
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final ImageView star4;
   public final ImageView star5;
   public final TextView ratingHint;
   public final FrameLayout pageContainer;
   public final Button btnPositive;

   private OrderRatingBinding(View root) {
      this.root = root;
      title = root.findViewById(R.id.title);
      introImage = root.findViewById(R.id.introImage);
      introText = root.findViewById(R.id.introText);
      introButton = root.findViewById(R.id.introButton);
      starsLayout = root.findViewById(R.id.starsLayout);
      star1 = root.findViewById(R.id.star1);
      star2 = root.findViewById(R.id.star2);
      star3 = root.findViewById(R.id.star3);
      star4 = root.findViewById(R.id.star4);
      star5 = root.findViewById(R.id.star5);
      ratingHint = root.findViewById(R.id.ratingHint);
      // The binding finds this container but adds no children to it.
      pageContainer = root.findViewById(R.id.pageContainer);
      btnPositive = root.findViewById(R.id.btnPositive);
   }

   public View getRoot() {
      return root;
   }

   public static OrderRatingBinding inflate(LayoutInflater inflater) {
      // A null parent drops the root element's layout_ attributes. The caller attaches the
      // returned root with its own layout parameters.
      return new OrderRatingBinding(inflater.inflate(R.layout.order_rating_sheet, null, false));
   }
}
