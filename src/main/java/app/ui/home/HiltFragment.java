/*
 * Adds Hilt injection to the discover fragment. On the first attach it wraps the fragment's
 * context and injects the fragment once. generatedComponent creates the FragmentComponentManager
 * lazily with double-checked locking on componentLock; the volatile field makes other threads see
 * a fully built manager. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * route through Hilt wrappers so that inflated views and view models can reach the component.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import discover.DiscoverFragment;
import tabs.TabFragment;

public abstract class HiltFragment extends TabFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper baseContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Checked by both onAttach overloads, so injection runs once per instance whichever overload is
   * called first.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  /**
   * Builds the wrapper only on the first call. contextReady records whether Hilt's getContext fix
   * is disabled, and getContext uses it to decide whether to return null before attach.
   */
  private void initContext() {
    if (this.baseContext == null) {
      this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a re-attach to a different activity, because the cached baseContext is tied to the
    // first one.
    Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!this.injected) {
      this.injected = true;
      DiscoverFragmentInjector injector = (DiscoverFragmentInjector) generatedComponent();
      DiscoverFragment fragment = (DiscoverFragment) this;
      injector.injectDiscoverFragment();
    }

  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!this.injected) {
      this.injected = true;
      DiscoverFragmentInjector injector = (DiscoverFragmentInjector) generatedComponent();
      DiscoverFragment fragment = (DiscoverFragment) this;
      injector.injectDiscoverFragment();
    }

  }

  @Override
  public final Context getContext() {
    // Before attach super.getContext() is null, and this returns null unless contextReady is set;
    // otherwise it builds and returns the Hilt wrapper.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    }
    initContext();
    return this.baseContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a Hilt context wrapper so views this fragment inflates can obtain
    // fragment-scoped dependencies.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
