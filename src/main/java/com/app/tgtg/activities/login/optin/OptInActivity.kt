/*
 * Asks for marketing consent after sign-in, or again when launched with "reOptIn". It works out
 * once in onCreate whether a push prompt may follow. The three buttons pass the choice to
 * OptInViewModel, and the activity observes that view model's pushPrompt and navigation LiveData.
 * Accepting the push prompt asks for the notification permission on API 33 and above; whatever the
 * system returns, the flow then continues through viewModel.next().
 */
package com.app.tgtg.activities.login.optin

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import animation.CompositionSetter
import app.checkout.LiveDataObserver
import app.databinding.OptInBinding
import app.observers.DispatchingObserver
import app.order.db.UserSession
import base.BaseActivity
import listeners.TaggedListener
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import settings.Preferences

/**
 * Asks for the marketing opt-in after sign-in, or again later (extra "reOptIn"); when push is off, an
 * opt-in goes on to the push popup (once per user on a re-opt-in).
 */
class OptInActivity : BaseActivity() {
    @JvmField var binding: OptInBinding? = null
    @JvmField var reOptIn = false
    @JvmField var skipped = false
    @JvmField var showPush = false
    private val viewModel: OptInViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reOptIn = intent.getBooleanExtra("reOptIn", false)
        // The key is built per user: userId "42" reads "42_reOptInPushSeen", so one user's flag
        // never hides the prompt from another user on the same device.
        val pushSeen = Preferences.usersettings.getBoolean("${UserSession.instance.userId}_reOptInPushSeen", false)
        // Example: notifications off, reOptIn true and pushSeen true gives false. On a first
        // opt-in (reOptIn false), the value is true whenever notifications are off.
        showPush = !NotificationManagerCompat.from(this).areNotificationsEnabled() && !(reOptIn && pushSeen)
        val binding = OptInBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        LottieCompositionFactory.fromAsset(this, "logo_animation.json").addListener(CompositionSetter(this, 0) as LottieListener<LottieComposition>)
        binding.btnPositive.setOnClickListener { answer(true) }
        binding.btnNegative.setOnClickListener { answer(false) }
        // Closing the screen counts as declining.
        binding.btnClose.setOnClickListener { answer(false) }
        viewModel.pushPrompt.observe(this, LiveDataObserver(this, 5))
        viewModel.navigation.observe(this, DispatchingObserver(this, 6))
        addDisposable(eventStream.subscribe(TaggedListener(this, 5)))
    }

    private fun answer(optIn: Boolean) {
        skipped = !optIn
        viewModel.answer(optIn, reOptIn, showPush)
    }

    /** The push popup's positive button: the system asks for the notification permission, then the flow goes on. */
    fun onPushAccepted() {
        // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so the flow goes straight
        // on.
        if (Build.VERSION.SDK_INT >= 33) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0) else viewModel.next()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // next() is called whatever grantResults holds, and requestCode is not checked, so a
        // denial still opens the main screen.
        viewModel.next()
    }
}
