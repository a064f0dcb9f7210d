/*
 * Onboarding screen with two buttons. Close goes back. Continue asks the view model for the next
 * step, whose navigation events the activity observes. A subscription to the activity's event
 * stream is handed to addDisposable.
 */
package com.app.tgtg.activities.howdoesitwork

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.observers.DispatchingObserver
import base.BaseActivity
import listeners.TaggedListener
import com.app.tgtg.R

/** Onboarding: how the app works, then on to signing in. */
class HowDoesItWorkActivity : BaseActivity() {
    private val viewModel: HowDoesItWorkViewModel by viewModels()
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.how_does_it_work)
        findCachedViewById(R.id.btnClose)!!.setOnClickListener { onBackPressed() }
        findCachedViewById(R.id.btnContinue)!!.setOnClickListener { viewModel.next() }
        viewModel.navigation.observe(this, DispatchingObserver(this, 2))
        addDisposable(eventStream.subscribe(TaggedListener(this, 2)))
    }

    /**
     * getOrPut stores the lookup per id, but a null result is looked up again on each call, since
     * getOrPut treats a stored null as absent.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }
}
