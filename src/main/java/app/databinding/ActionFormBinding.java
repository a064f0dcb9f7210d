/*
 * Holds direct references to the views of the action_form layout, and builds them through
 * inflate(). The layout is a CoordinatorLayout-rooted form with an input field, an action button
 * and three feedback buttons. The binding observes nothing and binds no variables: inflate() wraps
 * the looked-up views in an anonymous subclass whose binding hooks do nothing, then fills the two
 * fields the constructor does not take. Callers reach the views through the public fields once
 * inflate() returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.ActionEditText;
import com.app.tgtg.customview.UserFeedbackButton;

public abstract class ActionFormBinding extends ViewDataBinding {
   public static final int FLAGS_DEFAULT;
   public final View root;
   public final Button actionButton;
   public final LinearLayout contentLayout;
   public final CoordinatorLayout coordinatorLayout;
   public final UserFeedbackButton feedbackButton;
   public final LinearLayout footerLayout;
   public final FrameLayout frameLayout;
   public final LinearLayout formLayout;
   public final ActionEditText inputField;
   public final UserFeedbackButton negativeFeedbackButton;
   public final UserFeedbackButton positiveFeedbackButton;
   /**
    * Left non-final because inflate() assigns it after construction; it is null if the layout has
    * no view with that id.
    */
   public LinearLayout reviewContainer;
   public View userFeedbackBottomSheet;

   static {
      FLAGS_DEFAULT = 0;
   }

   public ActionFormBinding(Object bindingComponent, View root, Button actionButton, LinearLayout contentLayout, UserFeedbackButton positiveFeedbackButton, UserFeedbackButton negativeFeedbackButton, LinearLayout formLayout, LinearLayout footerLayout, ActionEditText inputField, UserFeedbackButton feedbackButton, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout) {
      // The 0 registers no observed local fields with ViewDataBinding.
      super(bindingComponent, root, 0);
      this.root = root;
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.positiveFeedbackButton = positiveFeedbackButton;
      this.negativeFeedbackButton = negativeFeedbackButton;
      this.formLayout = formLayout;
      this.footerLayout = footerLayout;
      this.inputField = inputField;
      this.feedbackButton = feedbackButton;
      this.frameLayout = frameLayout;
      this.coordinatorLayout = coordinatorLayout;
   }

   /** Inflates layout action_form (the feedback sheet), which binds no variables. */
   public static ActionFormBinding inflate(LayoutInflater inflater) {
      // Inflating with a null parent and attachToRoot false returns the layout's own root view,
      // unattached, for the caller to add to a container.
      View root = inflater.inflate(R.layout.action_form, null, false);
      // Each view is found by id under the root, and the root itself must be the
      // CoordinatorLayout, or the cast throws ClassCastException.
      ActionFormBinding binding = new ActionFormBinding(null, root, root.findViewById(R.id.actionButton), root.findViewById(R.id.contentLayout), root.findViewById(R.id.positiveFeedbackButton), root.findViewById(R.id.negativeFeedbackButton), root.findViewById(R.id.formLayout), root.findViewById(R.id.footerLayout), root.findViewById(R.id.inputField), root.findViewById(R.id.feedbackButton), root.findViewById(R.id.frameLayout), (CoordinatorLayout) root) {
         @Override
         protected void executeBindings() {
         }

         @Override
         public boolean hasPendingBindings() {
            return false;
         }

         @Override
         public void invalidateAll() {
         }

         @Override
         protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
         }

         @Override
         public boolean setVariable(int variableId, Object value) {
            // Every variable id is rejected, since nothing is bound.
            return false;
         }
      };
      binding.reviewContainer = root.findViewById(R.id.reviewContainer);
      binding.userFeedbackBottomSheet = root.findViewById(R.id.userFeedbackBottomSheet);
      return binding;
   }
}
