/*
 * Base activity that builds its dependency component lazily and injects itself once its context is
 * ready. The constructor registers a Co2eContextListener, which casts the object returned by
 * generatedComponent to an injector on the first context callback. generatedComponent creates the
 * ActivityComponentManager on first use and then returns the component from that manager. The
 * view-model factory is wrapped so that view models are built through the same component.
 */
package co2esaved;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Co2eBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager created under the lock is visible to threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by Co2eContextListener so that injection runs at most once.
     */
    public boolean injected = false;

    public Co2eBaseActivity() {
        addOnContextAvailableListener(new Co2eContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that race past the first check
        // from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, so view models without injection
        // can still be built through the default path.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
