/*
 * Passes text changes from an Adyen text input to one of two static CardView hooks, picked by the
 * kind fixed at construction: kind 0 calls CardView.d with the edited text, and every other kind
 * calls CardView.s.
 */
package listeners;

import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class CardFieldTextListener implements AdyenTextInputEditText.Listener {

    public final int kind;
    public final CardView target;

    public CardFieldTextListener(CardView cardView, int kind) {
        this.kind = kind;
        this.target = cardView;
    }

    @Override
    public final void onTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                CardView.d(this.target, s);
                break;
            }
            default: {
                CardView.s(this.target, s);
                break;
            }
        }
    }
}
