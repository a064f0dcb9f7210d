/*
 * Gives the recommendation preferences screen typed references to its views. inflate builds the
 * layout unattached, and the constructor looks up the switch, the preferences group, the three
 * category containers and the reset and save buttons once each. The caller then attaches getRoot()
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.app.tgtg.R;

/** View binding of the recommendation preferences screen (recommendation). */
public final class RecommendationBinding {
    private final View rootView;
    /**
     * Typed as CompoundButton, so whatever checkable widget the layout uses under this id fits, as
     * long as it extends CompoundButton.
     */
    public final CompoundButton enabledSwitch;
    /**
     * A plain View, so the caller can change its visibility or enabled state but no
     * layout-specific methods.
     */
    public final View preferencesGroup;
    public final LinearLayout itemCategories;
    public final LinearLayout collectionTimes;
    public final LinearLayout dietCategories;
    public final Button resetButton;
    public final Button saveButton;

    private RecommendationBinding(View root) {
        rootView = root;
        enabledSwitch = root.findViewById(R.id.enabledSwitch);
        preferencesGroup = root.findViewById(R.id.preferencesGroup);
        itemCategories = root.findViewById(R.id.itemCategories);
        collectionTimes = root.findViewById(R.id.collectionTimes);
        dietCategories = root.findViewById(R.id.dietCategories);
        resetButton = root.findViewById(R.id.resetButton);
        saveButton = root.findViewById(R.id.saveButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static RecommendationBinding inflate(LayoutInflater inflater) {
        return new RecommendationBinding(inflater.inflate(R.layout.recommendation, null, false));
    }
}
