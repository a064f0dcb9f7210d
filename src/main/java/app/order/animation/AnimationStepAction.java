/*
 * Animation and click callback whose behaviour is chosen by kind. Owner and payload are untyped
 * and cast in each branch, so each constructor call must pair the kind with matching types, or
 * ClassCastException is thrown. Kinds 0 and 1 swap a status image and fade it in. Kind 2 chains a
 * form reveal animation, kind 3 handles a popup's negative button, and any other kind waits for a
 * bottom sheet's layout.
 */
package app.order.animation;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import anim.OnAnimationEndAdapter;

import app.checkout2.ConfirmPopupBuilder;
import app.checkout2.FeedbackBottomSheet;
import app.checkout2.SheetLayoutListener;

import callback.ActionConsumer;

import com.app.tgtg.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import orderstatus.OrderStatusLayout;

import widgets.AnimatedFormLayout;

public final class AnimationStepAction implements ActionConsumer {

    /**
     * Selects the branch in accept. Any value outside 0 to 3 falls to the feedback sheet branch.
     */
    public final int kind;

    public final Object owner;

    public final Object payload;

    @Override
    public void accept(Object obj) {
        switch(this.kind) {
            case 0:
                ManufacturerOrderStatusView statusView = (ManufacturerOrderStatusView) this.owner;
                Drawable drawable = (Drawable) this.payload;
                Animator it = (Animator) obj;
                // animate().alpha(1.0f) needs no start() call and animates from the view's current
                // alpha, so a fade only shows if the image was left transparent.
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                ((ImageView) statusView.findCachedView(R.id.imStatus)).setImageDrawable(drawable);
                ((ImageView) statusView.findCachedView(R.id.imStatus)).animate().alpha(1.0f);
                return;
            case 1:
                OrderStatusLayout statusLayout = (OrderStatusLayout) this.owner;
                Drawable image = (Drawable) this.payload;
                Animator it2 = (Animator) obj;
                Intrinsics.checkNotNullParameter(statusLayout, "this$0");
                ((ImageView) statusLayout.findCachedView(R.id.imStatus)).setImageDrawable(image);
                ((ImageView) statusLayout.findCachedView(R.id.imStatus)).animate().alpha(1.0f);
                return;
            case 2:
                AnimatedFormLayout layout = (AnimatedFormLayout) this.owner;
                OnAnimationEndAdapter listener = (OnAnimationEndAdapter) this.payload;
                Animator it3 = (Animator) obj;
                // Each of the three fade-ins waits 800 ms and then runs 800 ms, so all finish
                // about 1600 ms after this callback.
                layout.binding.firstFadeInView.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
                layout.binding.secondFadeInView.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
                layout.binding.thirdFadeInView.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
                // Caps the progress animation at its halfway point.
                layout.binding.progressAnimationView.setMaxProgress(0.5f);
                OnAnimationEndAdapter endAdapter = new OnAnimationEndAdapter();
                // The expanding view fades in over 200 ms after a 200 ms delay while it also
                // scales horizontally to full width over 400 ms.
                layout.binding.expandingView.animate().alpha(1.0f).setDuration(200L).setStartDelay(200L).start();
                ViewPropertyAnimator scaleUp = layout.binding.expandingView.animate().scaleX(1.0f).setDuration(400L);
                StatusAnimationAction nextAction = new StatusAnimationAction(layout, endAdapter, 1);
                // The end action is attached before start(), so the adapter already has it when
                // the scale-up ends. It then runs StatusAnimationAction's non-zero branch, which
                // enables focus and detaches this adapter.
                endAdapter.endAction = nextAction;
                scaleUp.setListener(endAdapter).start();
                // Detaches the payload listener from the animator that invoked this step, so that
                // listener gets no further callbacks from it.
                it3.removeListener(listener);
                return;
            case 3:
                ConfirmPopupBuilder popupBuilder = (ConfirmPopupBuilder) this.owner;
                PopupWindow popupWindow = (PopupWindow) this.payload;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(popupBuilder, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // The negative action is optional. The popup is dismissed whether or not one is
                // set.
                Function0<Unit> negativeAction = popupBuilder.negativeAction;
                if (negativeAction != null) {
                    negativeAction.invoke();
                }
                popupWindow.dismiss();
                return;
            default:
                FeedbackBottomSheet feedbackSheet = (FeedbackBottomSheet) this.owner;
                Function0 onEnd = (Function0) this.payload;
                Animator it4 = (Animator) obj;
                Intrinsics.checkNotNullParameter(feedbackSheet, "this$0");
                Intrinsics.checkNotNullParameter(onEnd, "$onEnd");
                View root = feedbackSheet.binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // Hands the root, the sheet and onEnd to SheetLayoutListener, which is called on
                // global layout passes of the root.
                root.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(root, feedbackSheet, onEnd));
                return;
        }
    }

    /**
     * Arguments come in the order owner, payload, kind, which differs from the field order.
     */
    public AnimationStepAction(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
