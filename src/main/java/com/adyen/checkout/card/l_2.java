package com.adyen.checkout.card;

import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

/**
 * Text listener shared by two CardView fields. Kind 0 forwards to CardView.d, and any other kind
 * forwards to CardView.s.
 */
public final class l_2 implements AdyenTextInputEditText.Listener {

    public final int a;
    public final CardView b;

    public l_2(CardView cardView, int n) {
        this.a = n;
        this.b = cardView;
    }

    @Override
    public final void onTextChanged(Editable s) {
        switch (a) {
            case 0: {
                CardView.d(this.b, s);
                break;
            }
            default: {
                CardView.s(this.b, s);
                break;
            }
        }
    }
}
