/*
 * Holds the manufacturer order screen's back button, title, order list and collected button, each
 * found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tgtg.R;

/** View binding of layout manufacturer_order. */
public final class ManufacturerOrderBinding {
   /**
    * The root is public, so callers can read it directly or through getRoot.
    */
   public final View root;
   public final ImageView btnBack;
   public final TextView tvTitle;
   public final RecyclerView orderList;
   public final Button btnCollected;

   private ManufacturerOrderBinding(View root) {
      this.root = root;
      btnBack = root.findViewById(R.id.btnBack);
      tvTitle = root.findViewById(R.id.tvTitle);
      orderList = root.findViewById(R.id.orderList);
      btnCollected = root.findViewById(R.id.btnCollected);
   }

   public View getRoot() {
      return root;
   }

   /**
    * Inflates with a null parent, so the caller must put getRoot into a window or container, for
    * example with setContentView.
    */
   public static ManufacturerOrderBinding inflate(LayoutInflater inflater) {
      return new ManufacturerOrderBinding(inflater.inflate(R.layout.manufacturer_order, null, false));
   }
}
