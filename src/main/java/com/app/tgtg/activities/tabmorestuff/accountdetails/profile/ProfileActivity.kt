package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.databinding.ProfileBinding
import app.injection.InjectableActivity
import app.observers.DispatchingObserver
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import extensions.onClick

/** The account: name, e-mail, phone and country (DispatchingObserver fills them), and the account's settings screens. */
class ProfileActivity : InjectableActivity() {
    val viewModel: ProfileViewModel by viewModels()
    lateinit var binding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.setText(R.string.more_stuff_menu_item_account_details)
        binding.toolbar.backButton.onClick { onBackPressed() }
        for (item in listOf(binding.nameItem, binding.emailItem, binding.phoneItem)) item.onClick { open(EditDataActivity::class.java) }
        binding.paymentItem.onClick { open(PaymentDetailActivity::class.java) }
        binding.hiddenStoresItem.onClick { open(HiddenStoresActivity::class.java) }
        binding.notificationsItem.onClick { open(NotificationSettingsActivity::class.java) }
        binding.privacyItem.onClick { open(PrivacyActivity::class.java) }
        viewModel.userLiveData.observe(this, DispatchingObserver(this, 10))
    }

    override fun onResume() {
        super.onResume()
        binding.paymentItem.setExpiredPaymentBreadcrumb(viewModel.repository.getUserSettings().hasExpiredPaymentMethods)
        viewModel.refreshUser()
    }

    private fun open(screen: Class<out Activity>) {
        startActivity(Intent(this, screen))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
