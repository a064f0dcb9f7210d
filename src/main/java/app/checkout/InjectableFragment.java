package app.checkout;

import androidx.fragment.app.Fragment;

/**
 * Cast target of generatedComponent() when EmbeddedCheckoutFragment injects its members.
 */
public interface InjectableFragment {
    void injectMembers(Fragment fragment);
}
