/*
 * Wraps an already inflated root and returns it from getRoot, with no child lookups. bind is the
 * only way to get an instance because the constructor is private.
 */
package app.databinding;

import android.view.View;

/** View binding of layout checkout_order_parcel_container. */
public final class CheckoutOrderParcelContainerBinding {
   private final View root;

   private CheckoutOrderParcelContainerBinding(View root) {
      this.root = root;
   }

   public View getRoot() {
      return root;
   }

   public static CheckoutOrderParcelContainerBinding bind(View root) {
      return new CheckoutOrderParcelContainerBinding(root);
   }
}
