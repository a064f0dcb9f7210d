/*
 * Each focus change passes target, the view that changed and whether it now has focus to one of
 * three static methods. The method is picked by the kind fixed at construction. target is stored
 * as a LinearLayout and cast to the type that kind needs.
 */
package listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.card.ui.AddressFormInput;

/**
 * Kinds 0 and 1 cast target to CardView. Any other kind needs an AddressFormInput, or the cast throws
 * ClassCastException.
 */
public final class CardFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final LinearLayout target;

    public CardFocusListener(LinearLayout linearLayout, int kind) {
        this.kind = kind;
        this.target = linearLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // kind is only read here, on every focus change.
        switch (kind) {
            case 0: {
                CardView.a((CardView)target, view, hasFocus);
                break;
            }
            case 1: {
                CardView.c((CardView)target, view, hasFocus);
                break;
            }
            default: {
                AddressFormInput.b((AddressFormInput)target, view, hasFocus);
                break;
            }
        }
    }
}
