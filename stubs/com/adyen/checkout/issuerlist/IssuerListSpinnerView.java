// Stand-in for Adyen's bank list view (payments are not rebuilt): it lists no banks.
package com.adyen.checkout.issuerlist;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class IssuerListSpinnerView extends LinearLayout {
    public IssuerListSpinnerView(Context context) {
        super(context);
    }

    public void onIssuersChanged(List<?> issuers) {}
}
