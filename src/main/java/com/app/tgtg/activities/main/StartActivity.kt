package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.misc.CapturedCallback
import app.order.db.UserSession
import base.BaseActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import experiments.ExperimentManager
import kotlinx.coroutines.launch
import session.SessionManager

/**
 * The launcher: loads the settings and the experiments, checks for an app update and then, through
 * CapturedCallback, goes on to the tabs (MainActivity) with a session, or to sign-in (HowDoesItWorkActivity).
 */
class StartActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            UserSession.instance.loadSettings()
            ExperimentManager.fetch()
            val next = if (SessionManager.sessionStore.read() != null) MainActivity::class.java else HowDoesItWorkActivity::class.java
            updateManager.appUpdateInfo.addOnSuccessListener(CapturedCallback(this@StartActivity, Intent(this@StartActivity, next)))
        }
    }
}
