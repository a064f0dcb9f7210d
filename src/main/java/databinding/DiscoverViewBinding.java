/*
 * Binds the Discover tab's layout: the bucket list, its progress bar, and two banner groups, each
 * found once from the root. The superclass gets the progress bar and the list first, so it and
 * this class reach the same views. inflate creates the tree and can attach it. A missing id leaves
 * its field null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import app.databinding.FragmentDiscoverBinding;
import com.app.tgtg.R;

/** View binding of the Discover tab (discover_view), with its panic and verify-email banners. */
public final class DiscoverViewBinding extends FragmentDiscoverBinding {
    private final View rootView;
    public final RecyclerView bucketListRecyclerView;
    public final View loadingProgressBar;
    public final PanicMessageView panicMessageView;
    public final VerifyEmailView verifyEmailView;

    private DiscoverViewBinding(View root) {
        // In Java, super must run first, so these views are found from root before rootView is
        // set; the same ids are found again for this class's fields.
        super(root.findViewById(R.id.loadingProgressBar), root.findViewById(R.id.bucketListRecyclerView));
        rootView = root;
        bucketListRecyclerView = root.findViewById(R.id.bucketListRecyclerView);
        loadingProgressBar = root.findViewById(R.id.loadingProgressBar);
        // Both holders search the whole root, not a banner subtree, so their ids must be unique
        // across discover_view.
        panicMessageView = new PanicMessageView(root);
        verifyEmailView = new VerifyEmailView(root);
    }

    public View getRoot() {
        return rootView;
    }

    public static DiscoverViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so the returned root is always the
        // inflated view and never the parent.
        View root = inflater.inflate(R.layout.discover_view, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new DiscoverViewBinding(root);
    }

    /**
     * The panic banner's views; PanicCloseListener hides panicBanner and moves the list up by its
     * height.
     */
    public static final class PanicMessageView {
        public final View panicBanner;
        public final TextView panicMessage;
        public final View panicClose;

        PanicMessageView(View root) {
            panicBanner = root.findViewById(R.id.panicBanner);
            panicMessage = root.findViewById(R.id.panicMessage);
            panicClose = root.findViewById(R.id.panicClose);
        }
    }

    /**
     * The verify-email banner's views; VerifyEmailBannerListener turns a tap into a new e-mail
     * check.
     */
    public static final class VerifyEmailView {
        public final View verifyEmailBanner;
        public final TextView title;
        public final ImageView continueIcon;
        public final ImageView attentionIcon;
        public final LottieAnimationView animationView;

        VerifyEmailView(View root) {
            verifyEmailBanner = root.findViewById(R.id.verifyEmailBanner);
            title = root.findViewById(R.id.verifyEmailTitle);
            continueIcon = root.findViewById(R.id.continueIcon);
            attentionIcon = root.findViewById(R.id.attentionIcon);
            // animationView is the same view as attentionIcon, cast to LottieAnimationView; the
            // cast throws ClassCastException if the layout gives attentionIcon another view type.
            animationView = (LottieAnimationView) attentionIcon;
        }
    }
}
