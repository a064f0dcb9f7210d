/*
 * Gives a purchase screen typed references to the views of the purchase layout. inflate builds the
 * layout unattached, and the constructor looks up the container, the Lottie animation, the store
 * text and both buttons once each. The caller attaches getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import com.app.tgtg.R;

/** View binding of layout purchase. */
public final class PurchaseBinding {
   private final View root;
   /**
    * Typed as a plain View, so the caller only gets View methods on it without a cast.
    */
   public final View container;
   public final LottieAnimationView animationView;
   public final TextView tvStore;
   public final Button btnShare;
   public final Button btnOpenOrder;

   private PurchaseBinding(View root) {
      this.root = root;
      container = root.findViewById(R.id.container);
      animationView = root.findViewById(R.id.animationView);
      tvStore = root.findViewById(R.id.tvStore);
      btnShare = root.findViewById(R.id.btnShare);
      btnOpenOrder = root.findViewById(R.id.btnOpenOrder);
   }

   public View getRoot() {
      return root;
   }

   public static PurchaseBinding inflate(LayoutInflater inflater) {
      return new PurchaseBinding(inflater.inflate(R.layout.purchase, null, false));
   }
}
