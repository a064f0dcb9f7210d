/*
 * Abstract data binding exposing the single Lottie animation view of its layout; the 0 passed to
 * the superclass means it observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieAnimationBinding extends ViewDataBinding {
   public static final int FLAGS_DEFAULT;
   public final LottieAnimationView animationView;

   static {
      FLAGS_DEFAULT = 0;
   }

   public LottieAnimationBinding(Object bindingComponent, View root, LottieAnimationView animationView) {
      super(bindingComponent, root, 0);
      this.animationView = animationView;
   }
}
