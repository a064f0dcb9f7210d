/*
 * Base activity that creates its dependency component lazily and injects itself when its context
 * first becomes available. The constructor registers a RecommendationContextListener, which uses
 * generatedComponent as a RecommendationInjector. generatedComponent builds the
 * ActivityComponentManager on first use, using double-checked locking. The default view-model
 * factory is wrapped so view models come from the same component.
 */
package recommendation;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class RecommendationBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so an instance assigned inside the lock is seen by readers that never take the
     * lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the single injection performed by RecommendationContextListener.
     */
    public boolean injected = false;

    public RecommendationBaseActivity() {
        addOnContextAvailableListener(new RecommendationContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The check is repeated inside the lock so that concurrent first callers create only one
        // manager.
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
        // Keeps the superclass factory as a fallback inside the wrapping factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
