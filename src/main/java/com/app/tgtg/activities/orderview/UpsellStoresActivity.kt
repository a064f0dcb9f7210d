package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.observers.ActivityObserver
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import paging.PagingList

/** More food near an order's store, as the order screen hands it (extra [ITEMS]), with tips between them; a tap opens one. */
class UpsellStoresActivity : BaseActivity() {
    @JvmField val adapter = PagingList<PagingList.Row>()
    private val items = MutableLiveData<List<Item>?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upsell_stores)
        findCachedView(R.id.btnClose).setOnClickListener { finish() }
        items.observe(this, ActivityObserver(this, 8))
        items.value = intent.getParcelableArrayListExtra(ITEMS)
    }

    fun findCachedView(id: Int): View = findViewById(id)!!

    companion object {
        const val ITEMS = "items"
    }
}
