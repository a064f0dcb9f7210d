/*
 * Shows a discover row that invites the user to edit recommendation preferences. Once the card is
 * bound to a matching row, its edit button opens the preferences, and the bound row is exposed as
 * bucket.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverRecommendationPreferencesBinding
import recommendation.OpenPreferencesClickListener
import com.app.tgtg.R
import rows.BucketItem
import rows.RecommendationPreferencesBucket

class DiscoverRecommendationPreferencesCard(context: Context) : BucketItemView(context, null, 0) {

    var binding: DiscoverRecommendationPreferencesBinding
    lateinit var discoverRow: BucketItem
        private set

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.discover_recommendation_preferences,
            this,
            false
        )
        // The layout is inflated without attaching and then added by hand, so bind works on the
        // inflated root.
        addView(view)
        // Throws if a required child view is missing from the layout
        binding = DiscoverRecommendationPreferencesBinding.bind(view)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        // Other row types are ignored, so the edit button keeps no listener until a matching row
        // arrives.
        if (discoverRow !is RecommendationPreferencesBucket) {
            return
        }
        this.discoverRow = discoverRow
        binding.btnEdit.setOnClickListener(OpenPreferencesClickListener(this, 9))
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {}

    /**
     * Reading this before setDiscoverRow throws, since discoverRow is lateinit.
     */
    override val bucket: BucketItem
        get() = discoverRow
}
