/*
 * Finds the CO2e-saved screen's views once by id and keeps them as fields; inflate builds the view
 * tree and the binding together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.tgtg.R;

import includes.IncludedLayoutBinding;

/** View binding of layout co2e_saved. */
public final class Co2eSavedBinding {
   public final View contentView;
   public final IncludedLayoutBinding toolbar;
   public final TextView tvCo2eValue;
   public final Button btnInfo;

   private Co2eSavedBinding(View root) {
      contentView = root;
      // The toolbar is an included layout, bound as its own IncludedLayoutBinding from the
      // include's root.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      tvCo2eValue = root.findViewById(R.id.tvCo2eValue);
      btnInfo = root.findViewById(R.id.btnInfo);
   }

   public View getRoot() {
      return contentView;
   }

   public static Co2eSavedBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent, so the root's layout_ attributes are ignored until the caller
      // adds it to a container.
      return new Co2eSavedBinding(inflater.inflate(R.layout.co2e_saved, null, false));
   }
}
