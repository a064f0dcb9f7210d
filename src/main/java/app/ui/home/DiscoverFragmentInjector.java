package app.ui.home;

import androidx.fragment.app.Fragment;

/**
 * Cast target of generatedComponent() when DiscoverFragment is injected.
 */
public interface DiscoverFragmentInjector {
    void injectDiscoverFragment(Fragment fragment);
}
