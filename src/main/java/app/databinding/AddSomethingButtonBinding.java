/*
 * Inflates the add-something button layout and keeps its label.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of layout add_something_button. */
public final class AddSomethingButtonBinding {
   private final View root;
   public final TextView tvAddSomethingLabel;

   private AddSomethingButtonBinding(View root) {
      this.root = root;
      tvAddSomethingLabel = root.findViewById(R.id.tvAddSomethingLabel);
   }

   public View getRoot() {
      return root;
   }

   public static AddSomethingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the root's layout params are resolved; the view is added by
      // hand below.
      View root = inflater.inflate(R.layout.add_something_button, parent, false);
      // When attachToParent is true, parent must not be null.
      if (attachToParent) parent.addView(root);
      return new AddSomethingButtonBinding(root);
   }
}
