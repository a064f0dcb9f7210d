package com.adyen.checkout.card;

import android.view.View;
import android.widget.AdapterView;

import app.checkout2.CountryPopup;

/**
 * Kind 0 forwards to CardView.e. Any other kind needs b to be a CountryPopup.
 */
public final class j_2 implements AdapterView.OnItemClickListener {
    public final int a;
    public final Object b;


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (a) {
            case 0: {
                CardView.e((CardView)b, parent, view, position, id);
                break;
            }
            default: {
                final CountryPopup popup = (CountryPopup) b;
                final CountryPopup.CountrySelectionListener listener = popup.listener;
                // Position indexes countries directly, so the adapter order must match that list.
                // Nothing is reported when no listener is set.
                if (listener != null) {
                    listener.onCountrySelected(popup.countries.get(position));
                }
                // Dismissed whether or not a listener received the selection.
                popup.dismiss();
                break;
            }
        }
    }

    public j_2(Object object, int kind) {
        this.a = kind;
        this.b = object;
    }
}
