/*
 * Reacts to focus changes for three kinds of owner, chosen by kind. Kind 0 hands off to
 * CardView.t. Kind 1 restyles a location search field: it is left-aligned with a hint and an
 * active icon while focused, and centered without the hint otherwise. Any other kind checks an
 * email field when it loses focus.
 */
package listeners;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.adyen.checkout.card.CardView;
import com.app.tgtg.R;
import com.app.tgtg.activities.login.email.EmailAccessActivity;

import app.databinding.EmailAccessBinding;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Objects;

import locationpicker.LocationPickerView;

import kotlin.text.StringsKt;

public final class SharedFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public SharedFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                CardView.t((CardView)target, view, hasFocus);
                break;
            }
            case 1: {
                final LocationPickerView locationPickerView = (LocationPickerView)target;
                // The error text is padded by the field's total left padding, so both texts start
                // at the same x position.
                if (hasFocus) {
                    locationPickerView.onSearchFocusGained();
                    ((EditText)locationPickerView.findCachedView(R.id.searchField)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    ((TextView)locationPickerView.findCachedView(R.id.searchFieldError)).setPadding(((EditText)locationPickerView.findCachedView(R.id.searchField)).getTotalPaddingLeft(), 0, 0, 0);
                    ((TextView)locationPickerView.findCachedView(R.id.tvHintText)).setVisibility(View.VISIBLE);
                    ((EditText)locationPickerView.findCachedView(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(locationPickerView.getContext(), R.drawable.ic_icons_loc_pick_search_active), null, null, null);
                }
                else {
                    ((TextView)locationPickerView.findCachedView(R.id.tvHintText)).setVisibility(View.GONE);
                    ((EditText)locationPickerView.findCachedView(R.id.searchField)).setGravity(Gravity.CENTER);
                    ((EditText)locationPickerView.findCachedView(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(locationPickerView.getContext(), R.drawable.ic_icons_loc_pick_search), null, null, null);
                }
                // On blur the error view's padding is left unchanged; only the hint, gravity and
                // icon are reset.
                break;
            }
            default: {
                final EmailAccessActivity emailAccessActivity = (EmailAccessActivity)target;
                if (hasFocus) {
                    // Gaining focus hides any error at once, so the user can edit without the
                    // message showing.
                    emailAccessActivity.showEmailError(false);
                    break;
                }
                final EmailAccessBinding binding = emailAccessActivity.binding;
                // Throws NullPointerException if the binding is not set yet.
                Objects.requireNonNull(binding);
                final Editable text = binding.emailInput.getText();
                // Null, empty or whitespace-only input is skipped, so leaving a blank field such
                // as "  " shows no error.
                if (text != null && !StringsKt.isBlank(text)) {
                    final EmailAccessBinding currentBinding = emailAccessActivity.binding;
                    Objects.requireNonNull(currentBinding);
                    if (!emailAccessActivity.isValidEmail(StringsKt.trim(String.valueOf(currentBinding.emailInput.getText())).toString())) {
                        emailAccessActivity.showEmailError(true);
                    }
                }
                break;
            }
        }
    }
}
