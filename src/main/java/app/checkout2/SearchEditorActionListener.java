/*
 * Passes each IME action of the search text field to DiscoverSearchView along with its action id.
 */
package app.checkout2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.tgtg.customview.DiscoverSearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final DiscoverSearchView searchView;

    public SearchEditorActionListener(DiscoverSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        DiscoverSearchView.handleEditorAction(this.searchView, actionId);
        // Returning false leaves the action unconsumed, so TextView still applies its own default
        // handling.
        return false;
    }
}
