// Stand-in for Adyen's card form view (payments are not rebuilt): the field listeners of its own inputs, which have no fields here to update.
package com.adyen.checkout.card;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Its static listeners are empty: focus, text, selection, check and click events change nothing,
 * unlike Adyen's view, which updates its card input.
 */
public class CardView extends LinearLayout {
    public CardView(Context context) {
        super(context);
    }

    public static void a(CardView view, View field, boolean hasFocus) {}

    public static void c(CardView view, View field, boolean hasFocus) {}

    public static void d(CardView view, Editable text) {}

    public static void e(CardView view, AdapterView<?> parent, View item, int position, long id) {}

    public static void f(CardView view, CompoundButton button, boolean isChecked) {}

    public static void g(CardView view, Editable text) {}

    public static void h(CardView view, Editable text) {}

    public static void j(CardView view, View field, boolean hasFocus) {}

    public static void l(CardView view, Editable text) {}

    public static void n(CardView view, Editable text) {}

    public static void o(CardView view, View field, boolean hasFocus) {}

    public static void p(CardView view, View clicked) {}

    public static void s(CardView view, Editable text) {}

    public static void t(CardView view, View field, boolean hasFocus) {}
}
