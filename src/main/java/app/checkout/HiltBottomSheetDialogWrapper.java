/*
 * Wraps the fragment's host context for Hilt, creates the FragmentComponentManager lazily, and
 * injects on the first attach only. ensureContextWrapper builds the wrapper and reads the
 * get-context flag together, and getContext, the layout inflater and both onAttach overloads
 * depend on it. The injected flag and the activity check in onAttach(Activity) keep one injection
 * and one host activity per instance.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for PaymentFragment. onAttach casts this to PaymentFragment and injects through
 * PaymentFragmentInjector.
 */
public abstract class HiltBottomSheetDialogWrapper extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Kept as a plain ContextWrapper; getContext returns it and onAttach(Activity) checks its
     * activity.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A detached fragment gets null only while the flag is false; the flag is read when the
        // wrapper is first built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the locked recheck yield at most one manager, even when several
        // threads call this.
        if (this.componentManager == null) {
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
        // Shared with onAttach(Activity), which androidx can call from inside this overload, so
        // injectPaymentFragment runs once per instance.
        if (!this.injected) {
            this.injected = true;
            // These casts throw ClassCastException unless the component implements
            // PaymentFragmentInjector and this instance is a PaymentFragment.
            PaymentFragmentInjector injector = (PaymentFragmentInjector) generatedComponent();
            PaymentFragment fragment = (PaymentFragment) this;
            injector.injectPaymentFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Only the first call builds anything, so later calls keep the wrapper and the flag
            // taken from the first host context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PaymentFragmentInjector injector = (PaymentFragmentInjector) generatedComponent();
            PaymentFragment fragment = (PaymentFragment) this;
            injector.injectPaymentFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
