/*
 * Inflates the voucher entry screen and keeps its toolbar, texts, input and button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.tgtg.R;

import includes.IncludedLayoutBinding;

/** View binding of layout add_voucher. */
public final class AddVoucherBinding {
   private final View root;
   public final IncludedLayoutBinding toolbar;
   public final TextView descriptionText;
   public final EditText codeInput;
   public final TextView errorText;
   public final Button addButton;

   private AddVoucherBinding(View root) {
      this.root = root;
      // The toolbar is an included layout and gets a binding of its own.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      descriptionText = root.findViewById(R.id.descriptionText);
      codeInput = root.findViewById(R.id.codeInput);
      errorText = root.findViewById(R.id.errorText);
      addButton = root.findViewById(R.id.addButton);
   }

   public View getRoot() {
      return root;
   }

   public static AddVoucherBinding inflate(LayoutInflater inflater) {
      // With no parent, the root's layout params from the layout are not applied.
      return new AddVoucherBinding(inflater.inflate(R.layout.add_voucher, null, false));
   }
}
