package app.ui.home;

/**
 * Cast target of generatedComponent() when DiscoverFragment is injected.
 */
public interface DiscoverFragmentInjector {
    void injectDiscoverFragment();
}
