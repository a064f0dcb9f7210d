/*
 * Wraps an already inflated heart-icon view and finds its ibFavorite image once by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import com.app.tgtg.R;

/** View binding of the heart icon (favorite_icon_view). */
public final class FavoriteIconBinding {
    private final View rootView;
    public final ImageView ibFavorite;

    private FavoriteIconBinding(View root) {
        rootView = root;
        ibFavorite = root.findViewById(R.id.ibFavorite);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Does not inflate; the caller passes the view, and a null view throws at findViewById.
     */
    public static FavoriteIconBinding bind(View view) {
        return new FavoriteIconBinding(view);
    }
}
