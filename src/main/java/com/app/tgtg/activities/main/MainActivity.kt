package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.manufacturers.list.FragmentManufacturer
import app.morestuff.MoreStuffFragment
import base.MainActivity2
import com.app.tgtg.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import discover.DiscoverFragment
import host.FragmentHost
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import navigation.Navigation.NavigationTarget
import settings.UserSettings

/** The launcher: hosts the app's tabs (Discover, manufacturer parcels, More) above a bottom navigation bar. */
class MainActivity : MainActivity2(), FragmentHost {
	private lateinit var bottomNavigation: BottomNavigationView
	private val reselectedTabs = PublishSubject.create<NavigationTarget>()
	private val tabs = linkedMapOf(
		R.id.tabDiscover to NavigationTarget.DISCOVER,
		R.id.tabManufacturers to NavigationTarget.MANUFACTURER,
		R.id.tabMore to NavigationTarget.MORE
	)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.main_activity)
		bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
		bottomNavigation.setOnItemSelectedListener { showTab(tabs.getValue(it.itemId)); true }
		bottomNavigation.setOnItemReselectedListener { reselectedTabs.onNext(tabs.getValue(it.itemId)) }
		if (savedInstanceState == null) showTab(NavigationTarget.DISCOVER)
		// The app stopped while a payment waited on a third party: its screen resumes it.
		if (savedInstanceState == null) UserSettings.getPendingPayment().takeIf { it.screen != null }?.let { startActivity(it.resumeIntent(this)) }
	}

	private fun showTab(target: NavigationTarget) {
		val transaction = supportFragmentManager.beginTransaction()
		supportFragmentManager.fragments.forEach { transaction.hide(it) }
		val tab = supportFragmentManager.findFragmentByTag(target.name)
		if (tab == null) transaction.add(R.id.tabContainer, newTab(target), target.name) else transaction.show(tab)
		transaction.commitNow()
	}

	private fun newTab(target: NavigationTarget): Fragment = when (target) {
		NavigationTarget.MANUFACTURER -> FragmentManufacturer()
		NavigationTarget.MORE -> MoreStuffFragment()
		else -> DiscoverFragment()
	}

	/** Selects the tab of [tab]; a target with no tab here leaves the current one. */
	fun selectTab(tab: NavigationTarget) {
		tabs.entries.firstOrNull { it.value == tab }?.let { bottomNavigation.selectedItemId = it.key }
	}

	/** The tabs the user taps again while they show. */
	fun bus(): Observable<NavigationTarget> = reselectedTabs

	fun getEvents(): Observable<NavigationTarget> = reselectedTabs

	fun registerObserver(observer: Disposable) = addDisposable(observer)

	fun getBottomNavigation() = bottomNavigation

	private val discoverTab get() = supportFragmentManager.findFragmentByTag(NavigationTarget.DISCOVER.name) as DiscoverFragment?

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 1212 && data != null) discoverTab?.handleResult(data)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 201) discoverTab?.refresh()
	}

	/** The notification prompt's answer: it has saved what the user chose, so nothing is left to do here. */
	override fun onPromptResult(accepted: Boolean) = Unit

	companion object {
		/** Set when the Discover buckets must be loaded again; the tab reads and clears it on resume. */
		@JvmStatic var refreshDiscover = false
	}
}

fun BottomNavigationView.getBottomNavViewHeight() = height
