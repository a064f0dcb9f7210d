/*
 * Performs the owning activity's one-time injection when a context becomes available. It sets the
 * injected flag, gets the component from the activity and calls inject on it through Co2eInjector.
 */
package co2esaved;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class Co2eContextListener implements OnContextAvailableListener {
    public final Co2eBaseActivity owner;

    public Co2eContextListener(Co2eBaseActivity activity) {
        this.owner = activity;
    }

    // Injects the activity once, the first time a context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        Co2eBaseActivity baseActivity = this.owner;
        // The flag is set before inject runs, so a second callback, even one made during
        // injection, skips this block.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            Co2eInjector injector = (Co2eInjector) baseActivity.generatedComponent();
            // This cast requires the owner to be a Co2eSavedActivity; any other subclass throws
            // ClassCastException here.
            Co2eSavedActivity activity = (Co2eSavedActivity) baseActivity;
            injector.inject();
        }
    }
}
