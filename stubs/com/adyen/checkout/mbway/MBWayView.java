// Stand-in for Adyen's MB WAY form (payments are not rebuilt): the phone field's listener, with no field here to update.
package com.adyen.checkout.mbway;

import android.content.Context;
import android.text.Editable;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

public class MBWayView extends LinearLayout {
    public MBWayView(Context context) {
        super(context);
    }

    public static void a(MBWayView view, TextInputLayout layout, Editable text) {}
}
