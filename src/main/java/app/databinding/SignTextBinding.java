/*
 * Abstract data binding that exposes the title, description and footer text views of its layout;
 * SignTextBindingImpl supplies the views found in the inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SignTextBinding extends ViewDataBinding {
   public static final int FLAGS_DEFAULT;
   public final TextView descriptionText;
   public final TextView footerText;
   public final TextView titleText;

   static {
      FLAGS_DEFAULT = 0;
   }

   public SignTextBinding(Object bindingComponent, View root, TextView descriptionText, TextView footerText, TextView titleText) {
      // No local fields are observed.
      super(bindingComponent, root, 0);
      this.descriptionText = descriptionText;
      this.footerText = footerText;
      this.titleText = titleText;
   }
}
