/*
 * Inflates the fake_door_with_voucher_popup layout and resolves its icon, title, voucher area and
 * two buttons once by id in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of layout fake_door_with_voucher_popup. */
public final class FakeDoorWithVoucherPopupBinding {
   private final View root;
   public final ImageView paymentIcon;
   public final TextView title;
   public final View voucherInfo;
   public final Button okBtn;
   public final Button negativeBtn;

   private FakeDoorWithVoucherPopupBinding(View root) {
      this.root = root;
      paymentIcon = root.findViewById(R.id.paymentIcon);
      title = root.findViewById(R.id.title);
      voucherInfo = root.findViewById(R.id.voucherInfo);
      okBtn = root.findViewById(R.id.okBtn);
      negativeBtn = root.findViewById(R.id.negativeBtn);
   }

   public View getRoot() {
      return root;
   }

   public static FakeDoorWithVoucherPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Parent is passed only so the root's layout attributes resolve against it. The view joins
      // parent through addView below, and only when attachToParent is true, which then needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.fake_door_with_voucher_popup, parent, false);
      if (attachToParent) parent.addView(root);
      return new FakeDoorWithVoucherPopupBinding(root);
   }
}
