/*
 * Gives the voucher detail screen typed references to its views. inflate builds the voucher_detail
 * layout unattached. The constructor keeps the root as the public container and looks up the
 * toolbar include, the three texts and the three buttons once each. The toolbar is bound through
 * IncludedLayoutBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.tgtg.R;

import includes.IncludedLayoutBinding;

/** View binding of layout voucher_detail. */
public final class VoucherDetailBinding {
   /**
    * This is the inflated root itself, public here, and getRoot() returns the same object.
    */
   public final View container;
   public final IncludedLayoutBinding toolbar;
   public final TextView tvName;
   public final TextView tvAmount;
   public final TextView tvValidTo;
   public final Button btnWhereValid;
   public final Button btnTerms;
   public final Button btnHelp;

   private VoucherDetailBinding(View root) {
      container = root;
      // The toolbar include gets its own binding, so its inner views are reached through toolbar.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      tvName = root.findViewById(R.id.tvName);
      tvAmount = root.findViewById(R.id.tvAmount);
      tvValidTo = root.findViewById(R.id.tvValidTo);
      btnWhereValid = root.findViewById(R.id.btnWhereValid);
      btnTerms = root.findViewById(R.id.btnTerms);
      btnHelp = root.findViewById(R.id.btnHelp);
   }

   public View getRoot() {
      return container;
   }

   public static VoucherDetailBinding inflate(LayoutInflater inflater) {
      return new VoucherDetailBinding(inflater.inflate(R.layout.voucher_detail, null, false));
   }
}
