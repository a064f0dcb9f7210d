/*
 * Runs Hilt member injection for its activity once, when the activity's context becomes available.
 * The activity's injected flag guards against a second run.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;

public final class HiltInjectionListener implements OnContextAvailableListener {

    public final InjectableActivity owner;

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity activity = this.owner;
        if (!activity.injected) {
            // The flag is set before injecting, so later context-available events skip injection.
            activity.injected = true;
            Injector injector = (Injector) activity.generatedComponent();
            // This cast throws ClassCastException unless the owner is a ProfileActivity.
            ProfileActivity profileActivity = (ProfileActivity) activity;
            injector.inject();
        }
    }

    public HiltInjectionListener(InjectableActivity activity) {
        this.owner = activity;
    }
}
