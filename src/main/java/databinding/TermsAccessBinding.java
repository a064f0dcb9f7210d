/*
 * Holds the terms screen's back button, country and terms text, accept button and progress view,
 * each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of layout terms_access. */
public final class TermsAccessBinding {
   private final View root;
   public final ImageView btnBack;
   public final TextView tvCountry;
   public final TextView tvTerms;
   public final Button btnAccept;
   /**
    * Typed as View, so any widget placed under progressBar fits without a cast.
    */
   public final View progressBar;

   private TermsAccessBinding(View root) {
      this.root = root;
      btnBack = root.findViewById(R.id.btnBack);
      tvCountry = root.findViewById(R.id.tvCountry);
      tvTerms = root.findViewById(R.id.tvTerms);
      btnAccept = root.findViewById(R.id.btnAccept);
      progressBar = root.findViewById(R.id.progressBar);
   }

   public View getRoot() {
      return root;
   }

   public static TermsAccessBinding inflate(LayoutInflater inflater) {
      // Inflates with a null parent; the caller must attach getRoot itself.
      return new TermsAccessBinding(inflater.inflate(R.layout.terms_access, null, false));
   }
}
