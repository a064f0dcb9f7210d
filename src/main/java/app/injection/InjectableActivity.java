/*
 * Base activity that creates its Hilt ActivityComponentManager lazily. Its constructor registers
 * the injection listener, so member injection runs once a context is available.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();

    public volatile ActivityComponentManager componentManager;

    /**
     * Set by HiltInjectionListener to stop injection from running twice.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new HiltInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with a volatile field and a lock, so only one manager is created
        // even when several threads call this at once.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }

            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory with Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
