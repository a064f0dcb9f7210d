package com.adyen.checkout.card;

import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.customview.DiscoverSearchView;

/**
 * Kind 0 forwards to CardView.j and kind 1 to CardView.o. Any other kind needs b to be a
 * DiscoverSearchView.
 */
public final class f_2 implements View.OnFocusChangeListener {

    public final int a;
    public final ViewGroup b;

    public f_2(ViewGroup viewGroup, int kind) {
        this.a = kind;
        this.b = viewGroup;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (a) {
        case 0: {
            CardView.j((CardView)this.b, view, hasFocus);
            break;
        }
        case 1: {
            CardView.o((CardView)this.b, view, hasFocus);
            break;
        }
        default: {
            final DiscoverSearchView searchView = (DiscoverSearchView)this.b;
            // Only gaining focus activates search. Losing focus leaves the search state as it was.
            if (hasFocus) {
                searchView.setSearchActive(true);
                break;
            }
        }
        }
    }
}
