/*
 * Click handler that calls a fixed fragment method chosen by action: 0 calls onOptionClicked(1),
 * and any other value calls onStepClicked(2).
 */
package app.checkout;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final EmbeddedCheckoutFragment fragment;

    @Override
    public final void onClick(View view) {
        // The clicked view is never read, so the result depends only on the action given at
        // construction.
        switch (action) {
            case 0:
                {
                    EmbeddedCheckoutFragment host = this.fragment;
                    host.onOptionClicked(1);
                    return;
                }
            default:
                {
                    EmbeddedCheckoutFragment host = this.fragment;
                    host.onStepClicked(2);
                    return;
                }
        }
    }

    public ViewClickListener(EmbeddedCheckoutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
