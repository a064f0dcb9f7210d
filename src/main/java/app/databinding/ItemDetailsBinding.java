/*
 * Inflates the item_details layout and keeps its title, payment and reserve areas and buttons in
 * fields found once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of layout item_details. */
public final class ItemDetailsBinding {
   private final View root;
   public final TextView tvTitle;
   public final FrameLayout paymentContainer;
   public final LinearLayout reserveSection;
   public final Button secondaryButton;
   public final Button btnPay;
   /** btnPay, as the biometrics offer names it. */
   public final Button payButton;

   private ItemDetailsBinding(View root) {
      this.root = root;
      tvTitle = root.findViewById(R.id.tvTitle);
      paymentContainer = root.findViewById(R.id.paymentContainer);
      reserveSection = root.findViewById(R.id.reserveSection);
      secondaryButton = root.findViewById(R.id.secondaryButton);
      btnPay = root.findViewById(R.id.btnPay);
      // Both names hold one Button object from a single lookup. State set through one is seen
      // through the other, and both are null together.
      payButton = btnPay;
   }

   public View getRoot() {
      return root;
   }

   public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching is left to the flag below, so the inflated layout, never parent, becomes the
      // binding's root.
      View root = inflater.inflate(R.layout.item_details, parent, false);
      if (attachToParent) parent.addView(root);
      return new ItemDetailsBinding(root);
   }
}
