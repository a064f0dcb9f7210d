/*
 * Inflates order_list with no parent and exposes its back button, order list and empty-state text,
 * each found once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tgtg.R;

/** View binding of layout order_list. */
public final class OrderListBinding {
   /**
    * Public as well as returned by getRoot, so callers may use either one.
    */
   public final View root;
   public final ImageView btnBack;
   public final RecyclerView rvOrders;
   public final TextView tvEmpty;

   private OrderListBinding(View root) {
      this.root = root;
      btnBack = root.findViewById(R.id.btnBack);
      rvOrders = root.findViewById(R.id.rvOrders);
      tvEmpty = root.findViewById(R.id.tvEmpty);
   }

   public View getRoot() {
      return root;
   }

   public static OrderListBinding inflate(LayoutInflater inflater) {
      return new OrderListBinding(inflater.inflate(R.layout.order_list, null, false));
   }
}
