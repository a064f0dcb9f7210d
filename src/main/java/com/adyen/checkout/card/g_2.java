package com.adyen.checkout.card;

import android.view.View;
import android.widget.LinearLayout;

import com.adyen.checkout.card.ui.AddressFormInput;

/**
 * Kinds 0 and 1 cast b to CardView. Any other kind needs an AddressFormInput, or the cast throws
 * ClassCastException.
 */
public final class g_2 implements View.OnFocusChangeListener {

    public final int a;
    public final LinearLayout b;

    public g_2(LinearLayout linearLayout, int kind) {
        this.a = kind;
        this.b = linearLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (a) {
            case 0: {
                CardView.a((CardView)b, view, hasFocus);
                break;
            }
            case 1: {
                CardView.c((CardView)b, view, hasFocus);
                break;
            }
            default: {
                AddressFormInput.b((AddressFormInput)b, view, hasFocus);
                break;
            }
        }
    }
}
