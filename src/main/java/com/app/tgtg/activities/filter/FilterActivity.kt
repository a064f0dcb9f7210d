/*
 * Shows the item filter and sends it back to the caller. The switch, the view model's filter data
 * and the save button are each wired in onCreate. Saving puts the view model's filterOptions into
 * the "FILTER" extra, sets RESULT_OK and finishes. applyFilter redraws the whole screen from one
 * FilterState.
 */
package com.app.tgtg.activities.filter

import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.checkout.LiveDataObserver
import base.BaseActivity
import listeners.SharedCheckedChangeListener
import com.app.tgtg.R
import filter.CollectionTimeRange
import filter.FilterState
import filter.FilterViewModel
import filter.ItemCategory
import filter.bindChoices

/** The item filter: on or off, and the categories and pickup times to show; applying returns it as "FILTER". */
class FilterActivity : BaseActivity() {
    val viewModel: FilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter)
        findViewById<CompoundButton>(R.id.enabledSwitch)!!.setOnCheckedChangeListener(SharedCheckedChangeListener(this, 1))
        findViewById<android.view.View>(R.id.saveButton)!!.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("FILTER", viewModel.filterOptions))
            finish()
        }
        viewModel.filterOptionsData.value.observe(this, LiveDataObserver(this, 1))
    }

    /**
     * When the filter is off, the choices group is hidden but its rows are still bound. Categories
     * list every ItemCategory except SHOW_ALL, and times list every CollectionTimeRange, each
     * marked by the state's own selections.
     */
    fun applyFilter(filter: FilterState) {
        findViewById<CompoundButton>(R.id.enabledSwitch)!!.isChecked = filter.enabled
        val choices = findViewById<LinearLayout>(R.id.preferencesGroup)!!
        choices.visibility = if (filter.enabled) android.view.View.VISIBLE else android.view.View.GONE
        findViewById<LinearLayout>(R.id.itemCategories)!!.bindChoices(ItemCategory.values().map { it.name } - ItemCategory.SHOW_ALL.name, filter.itemCategories)
        findViewById<LinearLayout>(R.id.collectionTimes)!!.bindChoices(CollectionTimeRange.values().map { it.name }, filter.collectionTimes)
    }
}
