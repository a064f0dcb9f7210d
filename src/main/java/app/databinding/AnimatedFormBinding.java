/*
 * Inflates the animated form layout and keeps its animation view, the three texts that fade in,
 * the view that expands and the two input fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** View binding of layout animated_form: a form whose parts come in after its progress animation. */
public final class AnimatedFormBinding {
   /**
    * Public, and there is no getRoot method beside it.
    */
   public final View root;
   public final LottieAnimationView progressAnimationView;
   public final TextView firstFadeInView;
   public final TextView secondFadeInView;
   public final TextView thirdFadeInView;
   public final View expandingView;
   public final EditText primaryFocusView;
   public final EditText secondaryFocusView;

   private AnimatedFormBinding(View root) {
      this.root = root;
      progressAnimationView = root.findViewById(R.id.progressAnimationView);
      firstFadeInView = root.findViewById(R.id.firstFadeInView);
      secondFadeInView = root.findViewById(R.id.secondFadeInView);
      thirdFadeInView = root.findViewById(R.id.thirdFadeInView);
      expandingView = root.findViewById(R.id.expandingView);
      primaryFocusView = root.findViewById(R.id.primaryFocusView);
      secondaryFocusView = root.findViewById(R.id.secondaryFocusView);
   }

   public static AnimatedFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent goes straight to inflate. When it is true, inflate returns parent, not the
      // layout's root, so root is the parent and the lookups search its whole tree.
      return new AnimatedFormBinding(inflater.inflate(R.layout.animated_form, parent, attachToParent));
   }
}
