/*
 * Routes a view's focus changes by kind: kinds 0 and 1 hand them to a CardView, and any other kind
 * marks a DiscoverSearchView's search active when focus arrives.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import com.adyen.checkout.card.CardView;
import com.app.tgtg.customview.DiscoverSearchView;

/**
 * Kind 0 forwards to CardView.j and kind 1 to CardView.o. Any other kind needs target to be a
 * DiscoverSearchView.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final ViewGroup target;

    public SearchFocusListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
        case 0: {
            // This cast throws ClassCastException if target is not a CardView.
            CardView.j((CardView)this.target, view, hasFocus);
            break;
        }
        case 1: {
            CardView.o((CardView)this.target, view, hasFocus);
            break;
        }
        default: {
            final DiscoverSearchView searchView = (DiscoverSearchView)this.target;
            // Losing focus does nothing here, so this listener never sets the search inactive.
            if (hasFocus) {
                searchView.setSearchActive(true);
                break;
            }
        }
        }
    }
}
