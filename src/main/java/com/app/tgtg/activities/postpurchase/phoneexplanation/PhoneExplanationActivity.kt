/*
 * Explains why the store may call the user, with fixed title and description strings on the shared
 * explanation layout, and closes on the negative button.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import app.databinding.ExplanationBinding
import base.BaseActivity
import listeners.TaggedCallback
import com.app.tgtg.R

/** After a purchase: why the store may call the user's phone number. */
class PhoneExplanationActivity : BaseActivity() {
    lateinit var binding: ExplanationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExplanationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.phone_explanation_title)
        binding.tvDescription.setText(R.string.phone_explanation_description)
        binding.btnNegative.setOnClickListener { finish() }
        // As in the e-mail explanation screen, the event subscription is handed to addDisposable.
        addDisposable(eventStream.subscribe(TaggedCallback(this, 1)))
    }
}
