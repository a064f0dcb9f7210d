/*
 * Gives a payment screen typed references to the views of the payment_detail layout. The static
 * inflate builds the layout with no parent. The private constructor then looks up each view by id
 * once and keeps it in a final field. The toolbar include is wrapped in its own
 * IncludedLayoutBinding instead of being stored as a plain view. Because the root is inflated
 * unattached, whoever calls inflate must add getRoot() to a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

import includes.IncludedLayoutBinding;

/** View binding of layout payment_detail. */
public final class PaymentDetailBinding {
   private final View root;
   public final IncludedLayoutBinding toolbar;
   public final TGTGLoadingView loadingAnimation;
   public final ScrollView scrollView;
   public final TextView emptyState;
   public final RecyclerView rvActiveMethods;
   public final LinearLayout expiredLayout;
   public final RecyclerView rvExpiredMethods;
   public final LinearLayout clOtherMethods;
   public final LinearLayout llAcceptedPaymentTypes;
   public final LinearLayout rvActiveVouchers;
   public final Button addVoucherButton;

   private PaymentDetailBinding(View root) {
      this.root = root;
      // The include's root is looked up here and then handed to IncludedLayoutBinding.bind, so the
      // toolbar's inner views are reached through that binding.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      // Each lookup returns null when the layout has no view with that id, and this constructor
      // stores whatever it gets.
      loadingAnimation = root.findViewById(R.id.loadingAnimation);
      scrollView = root.findViewById(R.id.scrollView);
      emptyState = root.findViewById(R.id.emptyState);
      rvActiveMethods = root.findViewById(R.id.rvActiveMethods);
      expiredLayout = root.findViewById(R.id.expiredLayout);
      rvExpiredMethods = root.findViewById(R.id.rvExpiredMethods);
      clOtherMethods = root.findViewById(R.id.clOtherMethods);
      llAcceptedPaymentTypes = root.findViewById(R.id.llAcceptedPaymentTypes);
      rvActiveVouchers = root.findViewById(R.id.rvActiveVouchers);
      addVoucherButton = root.findViewById(R.id.addVoucherButton);
   }

   public View getRoot() {
      return root;
   }

   public static PaymentDetailBinding inflate(LayoutInflater inflater) {
      // With a null parent and attach set to false, the returned view is the layout's own root,
      // and that root is what getRoot() later hands out.
      return new PaymentDetailBinding(inflater.inflate(R.layout.payment_detail, null, false));
   }
}
