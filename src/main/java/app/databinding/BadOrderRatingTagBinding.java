/*
 * Inflates one reason tag from its layout and keeps the label and the checkbox that shows whether
 * the tag is chosen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.app.tgtg.R;

/** View binding of layout bad_order_rating_tag: a reason tag with its toggle. */
public final class BadOrderRatingTagBinding {
   public final View root;
   public final TextView tagLabel;
   public final CheckBox tagToggle;

   private BadOrderRatingTagBinding(View root) {
      this.root = root;
      tagLabel = root.findViewById(R.id.tagLabel);
      tagToggle = root.findViewById(R.id.tagToggle);
   }

   public View getRoot() {
      return root;
   }

   public static BadOrderRatingTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated against the parent so the root's layout params apply; it is added to the parent
      // only when attachToParent is set.
      View root = inflater.inflate(R.layout.bad_order_rating_tag, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new BadOrderRatingTagBinding(root);
   }
}
