/*
 * Explains where order e-mails go, putting the signed-in user's address into the description, and
 * closes on the negative button.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.os.Bundle
import app.databinding.ExplanationBinding
import app.order.db.UserSession
import base.BaseActivity
import listeners.TaggedListener
import com.app.tgtg.R

/** After a purchase: where the order's e-mails go. */
class EmailExplanationActivity : BaseActivity() {
    lateinit var binding: ExplanationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView takes its root and before any of its
        // views are filled in.
        binding = ExplanationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.email_explanation_title)
        // A user with no e-mail gets an empty string in the text instead of null.
        binding.tvDescription.text = getString(R.string.email_explanation_description, UserSession.instance.getUser().email ?: "")
        binding.btnNegative.setOnClickListener { finish() }
        addDisposable(eventStream.subscribe(TaggedListener(this, 6)))
    }
}
