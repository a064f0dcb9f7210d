package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.checkout2.ConfirmPopupBuilder
import app.observers.ActivityObserver
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.MenuItemView
import extensions.onClick

/** Unlocks a hidden store by its code (then opens it) and lists the unlocked ones; a tap offers to remove one. */
class HiddenStoresActivity : BaseActivity() {
    val viewModel: HiddenStoresViewModel by viewModels()
    /** Starts the store a code unlocked; back from it, the code used is cleared for the next one. */
    @JvmField val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { findViewById<EditText>(R.id.codeInput)!!.text.clear() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hidden_stores)
        findViewById<TextView>(R.id.title)!!.setText(R.string.hidden_stores_title)
        findViewById<android.view.View>(R.id.backButton)!!.onClick { onBackPressed() }
        val code = findViewById<EditText>(R.id.codeInput)!!
        findViewById<Button>(R.id.unlockButton)!!.onClick { if (code.text.isNotBlank()) viewModel.unlock(code.text.toString().trim()) }
        val list = findViewById<LinearLayout>(R.id.storeList)!!
        viewModel.stores.observe(this) { stores ->
            list.removeAllViews()
            for (store in stores) {
                val row = MenuItemView(this)
                row.setTitle(store.storeName)
                row.onClick {
                    val popup = ConfirmPopupBuilder(this)
                    popup.setTitle(R.string.hidden_stores_remove_title)
                    popup.setPositiveText(R.string.hidden_stores_remove_button)
                    popup.setNegativeText(R.string.generic_cancel)
                    popup.positiveAction = { viewModel.remove(store) }
                    popup.show()
                }
                list.addView(row)
            }
        }
        viewModel.navigation.observe(this, ActivityObserver(this, 11))
        viewModel.failed.observe(this) { Toast.makeText(this, R.string.hidden_stores_error, Toast.LENGTH_SHORT).show() }
    }
}
