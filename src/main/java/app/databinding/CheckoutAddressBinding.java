/*
 * Inflates the checkout address form and keeps every input with its layout. The fields cover name,
 * email, phone with its country code, both address lines, postal code, city and country, plus the
 * back and continue buttons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.app.tgtg.R;

/** View binding of layout checkout_address. */
public final class CheckoutAddressBinding {
   private final View root;
   public final View ibBack;
   public final TextInputLayout tilName;
   public final TextInputEditText etName;
   public final TextInputLayout tilEmail;
   public final TextInputEditText etEmail;
   public final TextView optionalLabel;
   public final TextInputLayout tilCountryCode;
   public final TextInputEditText etCountryCode;
   /**
    * The phone field has no layout field of its own here, unlike the other inputs.
    */
   public final TextInputEditText etPhone;
   public final TextInputLayout tilAddress;
   public final TextInputEditText etAddressOne;
   public final TextView addressTwoLabelOptionalLabel;
   public final TextInputEditText etAddressTwo;
   public final TextInputLayout tilPostalCode;
   public final TextInputEditText etPostalCode;
   public final TextInputLayout tilCityName;
   public final TextInputEditText etCity;
   /**
    * The country is a TextView, not an input, and countryError beside it shows its error.
    */
   public final TextView etCountry;
   public final TextView countryError;
   public final Button btnContinue;

   private CheckoutAddressBinding(View root) {
      this.root = root;
      ibBack = root.findViewById(R.id.ibBack);
      tilName = root.findViewById(R.id.tilName);
      etName = root.findViewById(R.id.etName);
      tilEmail = root.findViewById(R.id.tilEmail);
      etEmail = root.findViewById(R.id.etEmail);
      optionalLabel = root.findViewById(R.id.optionalLabel);
      tilCountryCode = root.findViewById(R.id.tilCountryCode);
      etCountryCode = root.findViewById(R.id.etCountryCode);
      etPhone = root.findViewById(R.id.etPhone);
      tilAddress = root.findViewById(R.id.tilAddress);
      etAddressOne = root.findViewById(R.id.etAddressOne);
      // A label that marks the second address line as optional.
      addressTwoLabelOptionalLabel = root.findViewById(R.id.addressTwoLabelOptionalLabel);
      etAddressTwo = root.findViewById(R.id.etAddressTwo);
      tilPostalCode = root.findViewById(R.id.tilPostalCode);
      etPostalCode = root.findViewById(R.id.etPostalCode);
      tilCityName = root.findViewById(R.id.tilCityName);
      etCity = root.findViewById(R.id.etCity);
      etCountry = root.findViewById(R.id.etCountry);
      countryError = root.findViewById(R.id.countryError);
      btnContinue = root.findViewById(R.id.btnContinue);
   }

   public View getRoot() {
      return root;
   }

   public static CheckoutAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with the parent so the root's layout params apply; it is added to the parent only
      // on request.
      View root = inflater.inflate(R.layout.checkout_address, parent, false);
      if (attachToParent) parent.addView(root);
      return new CheckoutAddressBinding(root);
   }
}
