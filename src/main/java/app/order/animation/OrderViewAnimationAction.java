package app.order.animation;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.orderview.ShowFullOrderIdAction;
import app.orderview.CloseClickAction;
import app.orderview.RedeemerLayoutListener;

import callback.ActionConsumer;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;

import kotlin.jvm.internal.Intrinsics;

import extensions.ViewExtensions;

/**
 * Kind 0 expects a ManufacturerOrderStatusView owner and a Drawable payload. Any other kind expects an
 * OrderActivity owner and a String order id.
 */
public final class OrderViewAnimationAction implements ActionConsumer {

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
                Intrinsics.checkNotNullParameter(statusView, "this$0");
                ((ImageView) statusView.findCachedView(R.id.imStatus)).setImageDrawable(drawable);
                ((ImageView) statusView.findCachedView(R.id.imStatus)).animate().alpha(1.0f);
                return;
            default:
                OrderActivity activity = (OrderActivity) this.owner;
                String orderIdNumber = (String) this.payload;
                Animator it2 = (Animator) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(orderIdNumber, "$text");
                ImageView imClose = (ImageView) activity.findCachedView(R.id.imClose);
                Intrinsics.checkNotNullExpressionValue(imClose, "imClose");
                // ShowFullOrderIdAction receives the full order id. The shortening below only
                // reassigns the local variable, so it changes just the displayed text.
                ViewExtensions.setClickAction(imClose, new CloseClickAction(activity));
                TextView bigOrderIdRedeem = (TextView) activity.findCachedView(R.id.bigOrderIdRedeem);
                Intrinsics.checkNotNullExpressionValue(bigOrderIdRedeem, "bigOrderIdRedeem");
                ViewExtensions.setClickAction(bigOrderIdRedeem, new ShowFullOrderIdAction(orderIdNumber, activity));
                ((LinearLayout) activity.findCachedView(R.id.tapToCollectView)).setVisibility(View.GONE);
                // Only the last four characters of the order id are shown
                if (orderIdNumber.length() > 4) {
                    // For an id of length 10, this keeps the characters at indexes 6 to 9. Ids of
                    // four characters or fewer are shown whole.
                    orderIdNumber = orderIdNumber.substring(orderIdNumber.length() - 4);
                }
                bigOrderIdRedeem.setText(orderIdNumber);
                RelativeLayout orderInfoView = (RelativeLayout) activity.findCachedView(R.id.orderInfoView);
                // Alpha is zeroed before the view is made visible, so the view
                // starts transparent and fades in over 250 ms instead of flashing fully opaque.
                orderInfoView.setAlpha(0.0f);
                orderInfoView.setVisibility(View.VISIBLE);
                orderInfoView.animate().alpha(1.0f).setDuration(250L).start();
                OrderRedeemer orderRedeemer = (OrderRedeemer) activity.findCachedView(R.id.orderRedeemer);
                orderRedeemer.setAlpha(0.0f);
                orderRedeemer.setVisibility(View.VISIBLE);
                orderRedeemer.animate().alpha(1.0f).setDuration(250L).start();
                // The layout listener is added after the redeemer becomes visible, so it sees the
                // layout passes that follow that change.
                orderRedeemer.getViewTreeObserver().addOnGlobalLayoutListener(new RedeemerLayoutListener(orderRedeemer, activity));
                return;
        }
    }

    public OrderViewAnimationAction(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
