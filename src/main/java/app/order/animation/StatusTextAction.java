/*
 * Animation-end callback that restyles the order status text according to the order state, sets
 * the new text and fades it in. Both branches perform the same steps and differ only in the view
 * type the owner is cast to.
 */
package app.order.animation;

import android.animation.Animator;
import android.widget.TextView;

import callback.ActionConsumer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.OrderState;

import kotlin.jvm.internal.Intrinsics;

import orderstatus.OrderStatusBase;
import orderstatus.OrderStatusLayout;

import androidx.core.widget.TextViewCompat;

/**
 * Kind 0 casts owner to ManufacturerOrderStatusView; any other kind casts it to OrderStatusLayout. Text must
 * be non-null in both branches, or checkNotNullParameter throws.
 */
public final class StatusTextAction implements ActionConsumer {

    public final int kind;

    public final OrderStatusBase owner;

    /**
     * Compared by identity with UNREDEEMED in accept, so a null state is accepted and gives the
     * black style.
     */
    public final OrderState state;

    public final String text;

    @Override
    public void accept(Object obj) {
        switch(this.kind) {
            case 0:
                ManufacturerOrderStatusView statusView = (ManufacturerOrderStatusView) this.owner;
                OrderState status = this.state;
                String text = this.text;
                // obj must be an Animator or null for this cast to succeed.
                Animator it = (Animator) obj;
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                Intrinsics.checkNotNullParameter(text, "$text");
                TextView statusTextView = (TextView) statusView.findCachedView(R.id.tvStatus);
                // For example, UNREDEEMED selects body_bold_red, and any other state, including
                // null, selects body_bold_black.
                int resId = status == OrderState.UNREDEEMED ? R.style.body_bold_red : R.style.body_bold_black;
                // TextViewCompat applies the style resource on every API level. It sets appearance
                // attributes such as color but leaves the text itself unchanged.
                TextViewCompat.setTextAppearance(statusTextView, resId);
                ((TextView) statusView.findCachedView(R.id.tvStatus)).setText(text);
                ((TextView) statusView.findCachedView(R.id.tvStatus)).animate().alpha(1.0f);
                return;
            default:
                OrderStatusLayout statusLayout = (OrderStatusLayout) this.owner;
                OrderState status2 = this.state;
                String text2 = this.text;
                Animator it2 = (Animator) obj;
                Intrinsics.checkNotNullParameter(statusLayout, "this$0");
                Intrinsics.checkNotNullParameter(text2, "$text");
                TextView tvStatus = (TextView) statusLayout.findCachedView(R.id.tvStatus);
                int resId2 = status2 == OrderState.UNREDEEMED ? R.style.body_bold_red : R.style.body_bold_black;
                // Uses the same style choice as the first branch: UNREDEEMED gives red, any other
                // state gives black.
                TextViewCompat.setTextAppearance(tvStatus, resId2);
                ((TextView) statusLayout.findCachedView(R.id.tvStatus)).setText(text2);
                ((TextView) statusLayout.findCachedView(R.id.tvStatus)).animate().alpha(1.0f);
                return;
        }
    }

    /**
     * Owner is typed as OrderStatusBase, but accept casts it further, so it must be the subtype
     * that matches kind.
     */
    public StatusTextAction(OrderStatusBase base, OrderState orderState, String str, int i) {
        this.kind = i;
        this.owner = base;
        this.state = orderState;
        this.text = str;
    }
}
