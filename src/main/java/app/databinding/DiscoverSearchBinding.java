/*
 * Holds the search box's views, reached either by inflating first through inflate or by wrapping
 * an existing view through bind. Both routes end in the same private constructor, which finds each
 * child once by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.tgtg.R;

/** View binding of the Discover search box (discover_search_view; the search card holds one). */
public final class DiscoverSearchBinding {
    private final View rootView;
    public final View searchBox;
    public final ImageView startIcon;
    public final EditText searchText;
    public final View clearContainer;
    public final View clearSearchButton;
    public final View cancelButton;
    public final View loadingView;

    private DiscoverSearchBinding(View root) {
        rootView = root;
        searchBox = root.findViewById(R.id.searchBox);
        startIcon = root.findViewById(R.id.startIcon);
        searchText = root.findViewById(R.id.searchText);
        clearContainer = root.findViewById(R.id.clearContainer);
        clearSearchButton = root.findViewById(R.id.clearSearchButton);
        cancelButton = root.findViewById(R.id.cancelButton);
        loadingView = root.findViewById(R.id.loadingView);
    }

    public View getRoot() {
        return rootView;
    }

    public static DiscoverSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated layout is discover_search_card, and bind then searches that whole tree, so
        // the ids below are found wherever they sit inside the card. Attaching happens only
        // through the flag, and then parent must be non-null.
        View root = inflater.inflate(R.layout.discover_search_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiscoverSearchBinding bind(View view) {
        return new DiscoverSearchBinding(view);
    }
}
