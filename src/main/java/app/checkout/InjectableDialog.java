package app.checkout;

import androidx.fragment.app.Fragment;

/**
 * Cast target of generatedComponent() when PaymentFragment injects its members.
 */
public interface InjectableDialog {
    void injectMembers(Fragment fragment);
}
