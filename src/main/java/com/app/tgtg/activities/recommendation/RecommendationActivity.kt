/*
 * Edits a copy of the stored recommendation preferences. The switch turns enabled on or off and
 * shows or hides the choice groups, and the three choice lists are bound to the copy's lists.
 * Every change checks again whether Save should be enabled by comparing the copy with the stored
 * value. Saving goes through the view model: success marks Discover for a refresh and closes,
 * failure shows a toast.
 */
package com.app.tgtg.activities.recommendation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.checkout.ChangeObserver
import app.databinding.RecommendationBinding
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserItemPreferences
import filter.CollectionTimeRange
import filter.DietCategory
import filter.ItemCategory
import filter.bindChoices
import recommendation.RecommendationBaseActivity
import recommendation.RecommendationClickListener

/** The recommendation preferences: on or off, and the categories, diets and pickup times to recommend. */
class RecommendationActivity : RecommendationBaseActivity() {
    val viewModel: RecommendationViewModel by viewModels()
    private lateinit var binding: RecommendationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A user toggle only shows or hides the groups; setSwitch is false, so the switch is not
        // set again from inside its own listener.
        binding.enabledSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.filter.enabled = checked
            bindEnabledState(viewModel.filter, false)
            refreshState()
        }
        binding.resetButton.setOnClickListener(RecommendationClickListener(this, binding, 0))
        binding.saveButton.setOnClickListener { viewModel.save() }
        viewModel.preferences.observe(this, ChangeObserver(this, 6))
        // saved is also false after a failed load, so a load error shows the same toast and the
        // screen stays open.
        viewModel.saved.observe(this, Observer { saved ->
            if (saved) {
                MainActivity.refreshDiscover = true
                finish()
            } else {
                Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** The stored preferences become the ones edited. */
    fun applyFilter(preferences: UserItemPreferences) {
        // The new lists keep edits to filter's lists out of the stored preferences. If the choice
        // lists change them in place and the lists were shared, filter would always equal
        // preferences.value and Save would never enable.
        viewModel.filter = preferences.copy(
            itemCategories = ArrayList(preferences.itemCategories),
            dietCategories = ArrayList(preferences.dietCategories),
            collectionTimeRanges = ArrayList(preferences.collectionTimeRanges),
        )
        bindEnabledState(viewModel.filter, true)
        bindItemCategories(viewModel.filter)
        bindCollectionTimes(viewModel.filter)
        bindDietCategories(viewModel.filter)
        refreshState()
    }

    /** The choices show only while the preferences are on; [setSwitch] puts the switch to the filter's state. */
    fun bindEnabledState(filter: UserItemPreferences, setSwitch: Boolean) {
        if (setSwitch) binding.enabledSwitch.isChecked = filter.enabled
        binding.preferencesGroup.visibility = if (filter.enabled) View.VISIBLE else View.GONE
    }

    /**
     * SHOW_ALL is left out, and the other category names are offered in enum declaration order.
     */
    fun bindItemCategories(filter: UserItemPreferences) =
        binding.itemCategories.bindChoices(ItemCategory.values().map { it.name } - ItemCategory.SHOW_ALL.name, filter.itemCategories, ::refreshState)

    fun bindCollectionTimes(filter: UserItemPreferences) =
        binding.collectionTimes.bindChoices(CollectionTimeRange.values().map { it.name }, filter.collectionTimeRanges, ::refreshState)

    fun bindDietCategories(filter: UserItemPreferences) =
        binding.dietCategories.bindChoices(DietCategory.values().map { it.name }, filter.dietCategories, ::refreshState)

    /** Saving is offered only when the preferences differ from the stored ones. */
    fun refreshState() {
        // Compares by value, so turning a choice on and back off disables Save again; before the
        // preferences load, value is null and any filter enables Save.
        binding.saveButton.isEnabled = viewModel.filter != viewModel.preferences.value
    }
}
