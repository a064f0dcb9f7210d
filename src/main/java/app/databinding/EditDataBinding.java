/*
 * Inflates the edit_data screen without a parent and keeps its inputs, e-mail verification views
 * and save button in fields found once by id. The included toolbar is handed to
 * IncludedLayoutBinding.bind rather than stored as a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

import includes.IncludedLayoutBinding;

/** View binding of layout edit_data. */
public final class EditDataBinding {
   private final View root;
   public final IncludedLayoutBinding toolbar;
   public final EditText nameInput;
   public final EditText phoneInput;
   public final EditText emailInput;
   public final LinearLayout verifyEmailLayout;
   public final TextView verifyEmailDescription;
   public final Button checkEmailBtn;
   public final Button cancelEmailBtn;
   public final Button saveButton;

   private EditDataBinding(View root) {
      this.root = root;
      // The toolbar view is found by its own id and then passed whole to the included layout's
      // binding. How a missing toolbar is handled is decided there, not here.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      nameInput = root.findViewById(R.id.nameInput);
      phoneInput = root.findViewById(R.id.phoneInput);
      emailInput = root.findViewById(R.id.emailInput);
      verifyEmailLayout = root.findViewById(R.id.verifyEmailLayout);
      verifyEmailDescription = root.findViewById(R.id.verifyEmailDescription);
      checkEmailBtn = root.findViewById(R.id.checkEmailBtn);
      cancelEmailBtn = root.findViewById(R.id.cancelEmailBtn);
      saveButton = root.findViewById(R.id.saveButton);
   }

   public View getRoot() {
      return root;
   }

   public static EditDataBinding inflate(LayoutInflater inflater) {
      // With a null parent, the layout_ attributes on the layout's root element are not turned
      // into layout parameters. Whoever adds getRoot to a container supplies them.
      return new EditDataBinding(inflater.inflate(R.layout.edit_data, null, false));
   }
}
