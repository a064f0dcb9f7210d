/*
 * Hands each edited text, together with the target view, to a static CardView method picked by
 * kind: kind 0 goes to CardView.n and any other value goes to CardView.g.
 */
package listeners;

import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class CardTextListener implements AdyenTextInputEditText.Listener {

    public final int kind;
    public final CardView target;

    public CardTextListener(CardView cardView, int kind) {
        this.kind = kind;
        this.target = cardView;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                CardView.n(this.target, editable);
                break;
            }
            default: {
                CardView.g(this.target, editable);
                break;
            }
        }
    }
}
