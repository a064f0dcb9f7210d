/*
 * Shows how much money the user has saved, as loaded by SavedViewModel. onCreate inflates the
 * binding and wires the toolbar. It then observes the loading flag, the money value and error
 * events, and only after that calls loadMoney. The money text is the moneySaved price run through
 * formatPrice, and each error event goes to DisplayUtils.showError.
 */
package com.app.tgtg.activities.tabmorestuff.moneysaved

import android.os.Bundle
import androidx.activity.viewModels
import app.checkout.ChangeObserver
import app.checkout2.LoadingPopup
import app.databinding.MoneySavedBinding
import base.BaseActivity
import listeners.SharedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.SavedViewModel
import livedata.observeEvent
import pricing.formatPrice
import util.DisplayUtils

/** The money the user's orders have saved. */
class MoneySavedActivity : BaseActivity() {
    val viewModel: SavedViewModel by viewModels()
    /**
     * lazy builds the popup only on first use, once the activity exists to serve as its context.
     */
    val loadingPopup by lazy { LoadingPopup(this) }
    /**
     * The binding is kept in a field as well as in the local variable, so code outside onCreate
     * can reach the views. It stays null until onCreate has run.
     */
    @JvmField var binding: MoneySavedBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MoneySavedBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.toolbar.title.setText(R.string.more_stuff_money_saved_title)
        binding.toolbar.backButton.setOnClickListener(SharedClickListener(this, 10))
        viewModel.loading.observe(this, ChangeObserver(this, 9))
        viewModel.money.observe(this) { binding.tvMoneyValue.text = it.moneySaved.formatPrice(1) }
        viewModel.error.observeEvent(this) { DisplayUtils.showError(this, it) }
        viewModel.loadMoney()
    }
}
