/*
 * Opens the recommendation preferences screen from Discover's preferences card, sliding it up from
 * the bottom.
 */
package recommendation

import android.content.Intent
import android.view.View
import app.discover.DiscoverRecommendationPreferencesCard
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.app.Activity

/** Kind 9: the edit button of Discover's preferences card opens the recommendation preferences. */
class OpenPreferencesClickListener(private val card: DiscoverRecommendationPreferencesCard, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The card's context may be a Hilt wrapper, so findActivity unwraps it to the hosting
        // Activity.
        val activity = FragmentComponentManager.findActivity(card.context) as Activity
        activity.startActivity(Intent(activity, RecommendationActivity::class.java))
        // Called right after startActivity so it applies to that transition.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }
}
