/*
 * Inflates the careers card and keeps its two text views, each found once by id in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of the careers card (discover_careers). */
public final class DiscoverCareersBinding {
    private final View rootView;
    public final TextView jobContextText;
    public final TextView jobHeadlineText;

    private DiscoverCareersBinding(View root) {
        rootView = root;
        jobContextText = root.findViewById(R.id.jobContextText);
        jobHeadlineText = root.findViewById(R.id.jobHeadlineText);
    }

    public View getRoot() {
        return rootView;
    }

    public static DiscoverCareersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent but not attaching lets the root's layout attributes resolve against that
        // parent, while attaching stays under the caller's flag. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.discover_careers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DiscoverCareersBinding(root);
    }
}
