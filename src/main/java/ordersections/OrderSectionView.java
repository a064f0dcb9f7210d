package ordersections;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.tgtg.model.remote.Order;

/**
 * One section of an order screen's list (OrderAdapter): a view that shows a part of the bound order.
 * Java, so that its sections may take the order as nullable or not.
 */
public abstract class OrderSectionView extends FrameLayout {
    private final SparseArray<View> viewCache = new SparseArray<>();
    private Order order;

    public OrderSectionView(Context context) {
        super(context);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public abstract void bindOrder(Order order);

    /** The child view with this id, looked up once. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** A disabled section disables all its controls. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setChildrenEnabled(this, enabled);
    }

    private static void setChildrenEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
