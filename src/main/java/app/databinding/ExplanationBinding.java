/*
 * Inflates the explanation layout without a parent and exposes its title, description and negative
 * button, each found once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of layout explanation. */
public final class ExplanationBinding {
   private final View root;
   public final TextView tvTitle;
   public final TextView tvDescription;
   public final Button btnNegative;

   private ExplanationBinding(View root) {
      this.root = root;
      tvTitle = root.findViewById(R.id.tvTitle);
      tvDescription = root.findViewById(R.id.tvDescription);
      btnNegative = root.findViewById(R.id.btnNegative);
   }

   public View getRoot() {
      return root;
   }

   public static ExplanationBinding inflate(LayoutInflater inflater) {
      // The returned root has no parent, so it shows only once the caller attaches it somewhere.
      return new ExplanationBinding(inflater.inflate(R.layout.explanation, null, false));
   }
}
