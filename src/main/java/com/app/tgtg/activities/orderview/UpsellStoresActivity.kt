package com.app.tgtg.activities.orderview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.observers.ActivityObserver
import base.MainActivity2 as BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import kotlinx.coroutines.launch
import n5.ItemRepository
import paging.PagingList

/** Parcels from manufacturers suggested to the user, with tips between them; a tap opens one. */
class UpsellStoresActivity : BaseActivity() {
	@JvmField val adapter = PagingList<PagingList.Row>()
	private val items = MutableLiveData<List<Item>?>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.upsell_stores)
		findCachedView(R.id.btnClose).setOnClickListener { finish() }
		items.observe(this, ActivityObserver(this, 8))
		lifecycleScope.launch {
			items.value = runCatching { ItemRepository.create().fetchManufacturerItems(ManufacturerItemsRequest(null, 1, 20)) }.getOrNull()
		}
	}

	fun findCachedView(id: Int): View = findViewById(id)!!
}
