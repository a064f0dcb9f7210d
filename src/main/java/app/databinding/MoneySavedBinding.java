/*
 * Inflates money_saved with no parent, passes its included toolbar to IncludedLayoutBinding and
 * keeps the text view for the money value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;

import includes.IncludedLayoutBinding;

/** View binding of layout money_saved. */
public final class MoneySavedBinding {
   private final View root;
   public final IncludedLayoutBinding toolbar;
   public final TextView tvMoneyValue;

   private MoneySavedBinding(View root) {
      this.root = root;
      // The toolbar view is found first and then bound by the included layout's own binding, which
      // does the lookups inside it.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      tvMoneyValue = root.findViewById(R.id.tvMoneyValue);
   }

   public View getRoot() {
      return root;
   }

   public static MoneySavedBinding inflate(LayoutInflater inflater) {
      return new MoneySavedBinding(inflater.inflate(R.layout.money_saved, null, false));
   }
}
