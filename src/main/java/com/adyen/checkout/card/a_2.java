package com.adyen.checkout.card;

import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

/**
 * Text listener shared by two CardView fields. Kind 0 forwards to CardView.n, and any other kind
 * forwards to CardView.g.
 */
public final class a_2 implements AdyenTextInputEditText.Listener {

    public final int a;
    public final CardView b;

    public a_2(CardView cardView, int kind) {
        this.a = kind;
        this.b = cardView;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch (a) {
            case 0: {
                CardView.n(this.b, editable);
                break;
            }
            default: {
                CardView.g(this.b, editable);
                break;
            }
        }
    }
}
