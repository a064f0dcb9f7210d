/*
 * Runs the owning activity's one-time injection on the first context callback. It marks the
 * activity as injected, gets the component through generatedComponent, and calls inject on it as a
 * RecommendationInjector.
 */
package recommendation;

import android.content.Context;

import com.app.tgtg.activities.recommendation.RecommendationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RecommendationContextListener implements OnContextAvailableListener {
    public final RecommendationBaseActivity owner;

    public RecommendationContextListener(RecommendationBaseActivity activity) {
        this.owner = activity;
    }

    // Injects the activity once, the first time a context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        RecommendationBaseActivity baseActivity = this.owner;
        // Setting the flag before injecting means that repeated or reentrant callbacks do nothing.
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            RecommendationInjector injector = (RecommendationInjector) baseActivity.generatedComponent();
            // The owner must be a RecommendationActivity, or this cast throws ClassCastException.
            RecommendationActivity activity = (RecommendationActivity) baseActivity;
            injector.inject();
        }
    }
}
