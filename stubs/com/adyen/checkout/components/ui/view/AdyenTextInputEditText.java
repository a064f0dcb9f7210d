// Stand-in for Adyen's text input (payments are not rebuilt): only its text listener is used.
package com.adyen.checkout.components.ui.view;

import android.text.Editable;

public class AdyenTextInputEditText {
    public interface Listener {
        void onTextChanged(Editable editable);
    }
}
