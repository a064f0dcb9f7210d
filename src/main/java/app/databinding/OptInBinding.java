/*
 * Inflates opt_in with no parent and keeps its close button, graphics container, Lottie animation
 * and two buttons, each found once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** View binding of layout opt_in. */
public final class OptInBinding {
   private final View root;
   public final ImageView btnClose;
   public final ConstraintLayout graphics;
   /**
    * The binding only holds this animation view; it never starts or stops the animation.
    */
   public final LottieAnimationView animationView;
   public final Button btnPositive;
   public final Button btnNegative;

   private OptInBinding(View root) {
      this.root = root;
      btnClose = root.findViewById(R.id.btnClose);
      graphics = root.findViewById(R.id.graphics);
      animationView = root.findViewById(R.id.animationView);
      btnPositive = root.findViewById(R.id.btnPositive);
      btnNegative = root.findViewById(R.id.btnNegative);
   }

   public View getRoot() {
      return root;
   }

   public static OptInBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root's layout_ attributes are not applied. The caller attaches
      // getRoot with its own layout parameters.
      return new OptInBinding(inflater.inflate(R.layout.opt_in, null, false));
   }
}
