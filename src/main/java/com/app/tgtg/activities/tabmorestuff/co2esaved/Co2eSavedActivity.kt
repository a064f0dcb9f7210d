/*
 * Shows how much CO2e the user's orders have saved, in pounds or kilograms depending on the unit
 * setting, and reports any load error. onCreate inflates the binding, wires the toolbar and info
 * button, and subscribes to the view model's loading, co2e and error streams. Only then does it
 * call loadCo2e, so the observers are attached before any result or error arrives.
 */
package com.app.tgtg.activities.tabmorestuff.co2esaved

import android.os.Bundle
import androidx.activity.viewModels
import app.observers.ActivityObserver
import app.checkout2.LoadingPopup
import listeners.SharedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.SavedViewModel
import databinding.Co2eSavedBinding
import co2esaved.Co2eBaseActivity
import extensions.onClick
import livedata.observeEvent
import pricing.isLbUnit
import pricing.toPounds
import util.DisplayUtils

/** The CO2e the user's orders have saved, with what it means (the info popup). */
class Co2eSavedActivity : Co2eBaseActivity() {
    val viewModel: SavedViewModel by viewModels()
    val loadingPopup by lazy { LoadingPopup(this) }
    @JvmField var binding: Co2eSavedBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = Co2eSavedBinding.inflate(layoutInflater)
        // The field keeps the binding, while the observers below use the non-null local.
        this.binding = binding
        setContentView(binding.root)
        binding.toolbar.title.setText(R.string.voice_over_co2e_saved_title)
        binding.toolbar.backButton.onClick { onBackPressed() }
        binding.btnInfo.setOnClickListener(SharedClickListener(this, 9))
        viewModel.loading.observe(this, ActivityObserver(this, 12))
        viewModel.co2e.observe(this) {
            // dranoNia is in kilograms, so the pound format converts it first; the kilogram format
            // shows it unchanged.
            binding.tvCo2eValue.text = if (isLbUnit()) getString(R.string.co2e_saved_lb_value, toPounds(it.dranoNia))
            else getString(R.string.co2e_saved_kg_value, it.dranoNia)
        }
        viewModel.error.observeEvent(this) { DisplayUtils.showError(this, it) }
        // Runs last so the observers above are already attached.
        viewModel.loadCo2e()
    }
}
