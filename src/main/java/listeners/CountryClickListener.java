/*
 * Handles item clicks for two kinds of list, chosen by the kind set in the constructor. For the
 * popup case, the clicked position picks a country, an optional listener is told of it, and the
 * popup then closes.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import app.checkout2.CountryPopup;
import com.adyen.checkout.card.CardView;

/**
 * Kind 0 forwards to CardView.e. Any other kind needs target to be a CountryPopup.
 */
public final class CountryClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                CardView.e((CardView)target, parent, view, position, id);
                break;
            }
            default: {
                final CountryPopup popup = (CountryPopup) target;
                final CountryPopup.CountrySelectionListener listener = popup.listener;
                if (listener != null) {
                    // position indexes straight into popup.countries, so the list must show
                    // countries in that same order. A null listener only skips the callback, and
                    // the popup is still dismissed.
                    listener.onCountrySelected(popup.countries.get(position));
                }
                popup.dismiss();
                break;
            }
        }
    }

    public CountryClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }
}
