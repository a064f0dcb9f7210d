/*
 * Holds the error panel's image, title, message and action button, found once by id in the
 * inflated generic_error_view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tgtg.R;

/** View binding of the error panel (generic_error_view). */
public final class GenericErrorBinding {
    private final View rootView;
    public final ImageView errorImage;
    public final TextView errorTitle;
    public final TextView errorMessage;
    public final Button errorActionBtn;

    /**
     * A missing id leaves its field null rather than failing here.
     */
    private GenericErrorBinding(View root) {
        rootView = root;
        errorImage = root.findViewById(R.id.errorImage);
        errorTitle = root.findViewById(R.id.errorTitle);
        errorMessage = root.findViewById(R.id.errorMessage);
        errorActionBtn = root.findViewById(R.id.errorActionBtn);
    }

    public View getRoot() {
        return rootView;
    }

    public static GenericErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the panel itself is returned. With true, the parent
        // would come back and the ids would be searched in it.
        View root = inflater.inflate(R.layout.generic_error_view, parent, false);
        // The panel is attached by hand only when asked; parent must then be non-null, or addView
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new GenericErrorBinding(root);
    }
}
