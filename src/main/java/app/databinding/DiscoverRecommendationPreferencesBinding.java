/*
 * Binds an already inflated preferences card and keeps its edit control, found once by id, next to
 * the root.
 */
package app.databinding;

import android.view.View;

import com.app.tgtg.R;

/** View binding of the recommendation preferences card (discover_recommendation_preferences). */
public final class DiscoverRecommendationPreferencesBinding {
    private final View rootView;
    public final View btnEdit;

    private DiscoverRecommendationPreferencesBinding(View root) {
        rootView = root;
        // Null if the layout has no view with this id; bind does not check for that.
        btnEdit = root.findViewById(R.id.btnEdit);
    }

    public View getRoot() {
        return rootView;
    }

    public static DiscoverRecommendationPreferencesBinding bind(View view) {
        return new DiscoverRecommendationPreferencesBinding(view);
    }
}
