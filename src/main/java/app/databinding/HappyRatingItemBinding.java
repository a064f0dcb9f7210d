/*
 * Inflates one reason chip and keeps its text view, found once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.tgtg.R;

/** View binding of layout happy_rating_item: a reason chip. */
public final class HappyRatingItemBinding {
   /**
    * Public as well as returned by getRoot, so callers may read either one.
    */
   public final View root;
   public final TextView tvReason;

   private HappyRatingItemBinding(View root) {
      this.root = root;
      tvReason = root.findViewById(R.id.tvReason);
   }

   public View getRoot() {
      return root;
   }

   public static HappyRatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated against parent without attaching, so the root's layout attributes fit that
      // parent. It joins parent only when the flag is true.
      View root = inflater.inflate(R.layout.happy_rating_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new HappyRatingItemBinding(root);
   }
}
