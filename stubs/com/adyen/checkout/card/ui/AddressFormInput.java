// Stand-in for Adyen's address form (payments are not rebuilt): the focus listener of its own inputs, with no fields here to update.
package com.adyen.checkout.card.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AddressFormInput extends LinearLayout {
    public AddressFormInput(Context context) {
        super(context);
    }

    public static void b(AddressFormInput view, View field, boolean hasFocus) {}
}
