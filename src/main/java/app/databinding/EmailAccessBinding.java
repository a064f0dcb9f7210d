/*
 * Inflates the email_access screen with no parent and resolves every child it exposes once, in the
 * constructor. Callers read these fields instead of searching the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/** View binding of layout email_access. */
public final class EmailAccessBinding {
   private final View root;
   public final ConstraintLayout header;
   public final ImageView btnBack;
   public final ScrollView content;
   public final EditText emailInput;
   public final TextView emailError;
   public final Button btnContinue;
   /**
    * Typed as plain View, so callers get only View methods on it without a cast.
    */
   public final View progressBar;

   /**
    * A lookup gives null when the layout lacks the id. If the view found is of a class other than
    * the field's type, the constructor throws ClassCastException.
    */
   private EmailAccessBinding(View root) {
      this.root = root;
      header = root.findViewById(R.id.header);
      btnBack = root.findViewById(R.id.btnBack);
      content = root.findViewById(R.id.content);
      emailInput = root.findViewById(R.id.emailInput);
      emailError = root.findViewById(R.id.emailError);
      btnContinue = root.findViewById(R.id.btnContinue);
      progressBar = root.findViewById(R.id.progressBar);
   }

   public View getRoot() {
      return root;
   }

   public static EmailAccessBinding inflate(LayoutInflater inflater) {
      return new EmailAccessBinding(inflater.inflate(R.layout.email_access, null, false));
   }
}
