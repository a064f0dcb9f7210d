package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.ActionEditText;
import com.app.tgtg.customview.UserFeedbackButton;

/**
 * Binding for an action form layout. It has no observed fields, so 0 is passed to the superclass.
 */
public abstract class ActionFormBinding extends ViewDataBinding {
   public static final int FLAGS_DEFAULT;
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

   static {
      FLAGS_DEFAULT = 0;
   }

   /**
    * Parameter order differs from field order: the positive and negative feedback buttons come
    * before the layouts and input. Callers must pass arguments by position.
    */
   public ActionFormBinding(Object bindingComponent, View root, Button actionButton, LinearLayout contentLayout, UserFeedbackButton positiveFeedbackButton, UserFeedbackButton negativeFeedbackButton, LinearLayout formLayout, LinearLayout footerLayout, ActionEditText inputField, UserFeedbackButton feedbackButton, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout) {
      super(bindingComponent, root, 0);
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
}
