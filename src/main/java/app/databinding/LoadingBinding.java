/*
 * Stores six views handed in by the caller without searching for any of them. Each field therefore
 * holds exactly what was passed, null included.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout wait_for_third_party_view, made by WaitForThirdPartyDialog from the views it looks up. */
public final class LoadingBinding {
   private final ConstraintLayout root;
   public final LottieAnimationView animationView;
   public final Button btnCancel;
   public final TextView descriptionBottom;
   public final TextView descriptionMiddle;
   public final ImageView paymentLogo;

   /**
    * Public and checks nothing: there is no null test and no test that the other views sit under
    * root.
    */
   public LoadingBinding(ConstraintLayout root, LottieAnimationView animationView, Button btnCancel, TextView descriptionBottom,
         TextView descriptionMiddle, ImageView paymentLogo) {
      this.root = root;
      this.animationView = animationView;
      this.btnCancel = btnCancel;
      this.descriptionBottom = descriptionBottom;
      this.descriptionMiddle = descriptionMiddle;
      this.paymentLogo = paymentLogo;
   }

   /**
    * Returns the root with its ConstraintLayout type, so callers need no cast.
    */
   public ConstraintLayout getRoot() {
      return root;
   }
}
