/*
 * Exposes the manufacturer fragment's views, either by inflating fragment_manufacturer through
 * inflate or by binding an existing root through bind. Both routes run the same constructor, which
 * finds each child once by id and stores it in a public final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.WebView;


/** View binding of layout fragment_manufacturer. */
public final class FragmentManufacturerBinding {
   private final View root;
   public final SwipeRefreshLayout swipeRefresh;
   public final RecyclerView recyclerView;
   public final View emptyState;
   public final GenericErrorView stateView;
   public final View overlayTop;
   public final View overlayBottom;
   public final WebView webView;
   public final View progressView;
   public final Button acceptButton;

   private FragmentManufacturerBinding(View root) {
      this.root = root;
      swipeRefresh = root.findViewById(R.id.swipeRefresh);
      recyclerView = root.findViewById(R.id.recyclerView);
      emptyState = root.findViewById(R.id.emptyState);
      stateView = root.findViewById(R.id.stateView);
      overlayTop = root.findViewById(R.id.overlayTop);
      overlayBottom = root.findViewById(R.id.overlayBottom);
      webView = root.findViewById(R.id.webView);
      progressView = root.findViewById(R.id.progressView);
      acceptButton = root.findViewById(R.id.acceptButton);
   }

   public View getRoot() {
      return root;
   }

   public static FragmentManufacturerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The flag goes straight to LayoutInflater. When it is true and parent is non-null, inflate
      // attaches the layout and returns parent rather than the inflated view. getRoot then gives
      // parent, and the lookups start from parent. When it is false, the inflated layout itself
      // becomes the root.
      return new FragmentManufacturerBinding(inflater.inflate(R.layout.fragment_manufacturer, parent, attachToParent));
   }

   /**
    * Binds without inflating; the given view is used as the root as it is, with no checks.
    */
   public static FragmentManufacturerBinding bind(View root) {
      return new FragmentManufacturerBinding(root);
   }
}
