/*
 * Adds Hilt dependency injection to a bottom sheet dialog fragment that must be an
 * EmbeddedCheckoutFragment. The first onAttach overload to run builds a Hilt context wrapper
 * around the host context and lazily creates one FragmentComponentManager. It then calls
 * injectEmbeddedCheckoutFragment on the generated component, and the injected flag limits that to
 * one call per instance. getContext and every inflated layout then use that same wrapper, and
 * ViewModels are created through Hilt's fragment factory.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once by ensureContextWrapper; later onAttach(Activity) calls compare its activity with
     * the new host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // The flag stays false until ensureContextWrapper runs, so a fragment with no host context
        // returns null; once the flag is true, the cached wrapper is returned even while detached.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked creation: the volatile field lets the unlocked check see a manager
            // built by another thread, and the locked recheck stops two threads from each creating
            // one.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // androidx's onAttach(Context) can also call onAttach(Activity) during one attach, so both
        // overloads test this flag to inject only once.
        if (!this.injected) {
            this.injected = true;
            // These casts throw ClassCastException unless the component implements
            // EmbeddedCheckoutFragmentInjector and this instance is an EmbeddedCheckoutFragment.
            EmbeddedCheckoutFragmentInjector injector = (EmbeddedCheckoutFragmentInjector) generatedComponent();
            EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this;
            injector.injectEmbeddedCheckoutFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt wrapper so views inflated for this fragment resolve
        // against its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // which ties an instance to one activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EmbeddedCheckoutFragmentInjector injector = (EmbeddedCheckoutFragmentInjector) generatedComponent();
            EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this;
            injector.injectEmbeddedCheckoutFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
