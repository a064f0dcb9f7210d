/*
 * Gives the purchase-success screen its Lottie animation and close button from the
 * purchase_success layout. inflate builds the layout unattached, and the constructor looks up both
 * views once. The caller attaches getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import com.airbnb.lottie.LottieAnimationView;

import com.app.tgtg.R;

/** View binding of layout purchase_success. */
public final class PurchaseSuccessBinding {
   private final View root;
   public final LottieAnimationView animationView;
   public final Button btnClose;

   private PurchaseSuccessBinding(View root) {
      this.root = root;
      animationView = root.findViewById(R.id.animationView);
      btnClose = root.findViewById(R.id.btnClose);
   }

   public View getRoot() {
      return root;
   }

   public static PurchaseSuccessBinding inflate(LayoutInflater inflater) {
      // The root is not attached to anything here.
      return new PurchaseSuccessBinding(inflater.inflate(R.layout.purchase_success, null, false));
   }
}
