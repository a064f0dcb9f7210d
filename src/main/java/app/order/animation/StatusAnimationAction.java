/*
 * Animation callback with two branches chosen by kind. Kind 0 sets a status text and fades it in.
 * Any other kind ends a form reveal: it makes the form's focus views focusable and schedules
 * follow-up actions. Owner and payload are cast in each branch, so they must match the kind.
 */
package app.order.animation;

import android.animation.Animator;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import actions.DelayedScreenAction;
import widgets.FocusFirstFieldAction;

import anim.OnAnimationEndAdapter;

import callback.ActionConsumer;

import com.app.tgtg.R;

import kotlin.jvm.internal.Intrinsics;

import widgets.AnimatedFormLayout;

public final class StatusAnimationAction implements ActionConsumer {

    public final int kind;

    public final ViewGroup owner;

    public final Object payload;

    @Override
    public void accept(Object obj) {
        switch(this.kind) {
            case 0:
                ManufacturerOrderStatusView statusView = (ManufacturerOrderStatusView) this.owner;
                String text = (String) this.payload;
                Animator it = (Animator) obj;
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(text, "$text");
                ((TextView) statusView.findCachedView(R.id.tvStatus)).setText(text);
                ((TextView) statusView.findCachedView(R.id.tvStatus)).animate().alpha(1.0f);
                return;
            default:
                AnimatedFormLayout layout = (AnimatedFormLayout) this.owner;
                OnAnimationEndAdapter listener = (OnAnimationEndAdapter) this.payload;
                Animator it2 = (Animator) obj;
                layout.binding.primaryFocusView.setFocusable(true);
                // Focusable in touch mode lets the views take focus during touch input, not only
                // during key navigation.
                layout.binding.primaryFocusView.setFocusableInTouchMode(true);
                layout.binding.secondaryFocusView.setFocusable(true);
                layout.binding.secondaryFocusView.setFocusableInTouchMode(true);
                // Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedScreenAction(layout, 11), 500);
                // Although posted second, this 200 ms focus action runs before the 500 ms screen
                // action.
                handler.postDelayed(new FocusFirstFieldAction(layout, 3), 200);
                // The payload is the adapter that AnimationStepAction's kind 2 passes in. Removing
                // it stops that adapter from getting further callbacks.
                it2.removeListener(listener);
                return;
        }
    }

    public StatusAnimationAction(ViewGroup group, Object obj, int i) {
        this.kind = i;
        this.owner = group;
        this.payload = obj;
    }
}
