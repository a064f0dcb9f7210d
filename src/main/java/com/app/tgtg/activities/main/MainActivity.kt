package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.manufacturers.list.FragmentManufacturer
import app.morestuff.MoreStuffFragment
import base.BaseActivity
import com.app.tgtg.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import discover.DiscoverFragment
import host.FragmentHost
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import locationpicker.LocationPickerFragment
import navigation.Navigation.NavigationTarget
import prompt.NotificationPromptFragment
import prompt.PromptHostViewModel
import settings.UserSettings
import surprisebags.ItemFragment

/** Hosts the app's tabs (Discover, Browse, manufacturer parcels, More) above a bottom navigation bar. */
class MainActivity : BaseActivity(), FragmentHost {
    private lateinit var bottomNavigation: BottomNavigationView
    private val reselectedTabs = PublishSubject.create<NavigationTarget>()
    private val promptHost: PromptHostViewModel by viewModels()
    private val tabs = linkedMapOf(
        R.id.tabDiscover to NavigationTarget.DISCOVER,
        R.id.tabBrowse to NavigationTarget.BROWSE,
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
        // after sign-in (OptInActivity) the notification prompt shows above the tabs until it is answered
        if (savedInstanceState == null && intent.getBooleanExtra("notificationPrompt", false)) {
            supportFragmentManager.beginTransaction().add(R.id.promptContainer, NotificationPromptFragment()).commitNow()
        }
        // The app stopped while a payment waited on a third party: its screen resumes it.
        if (savedInstanceState == null) UserSettings.getPendingPayment().takeIf { it.screen != null }?.let { startActivity(it.resumeIntent(this)) }
    }

    private fun showTab(target: NavigationTarget) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.id == R.id.tabContainer }.forEach { transaction.hide(it) }
        promptHost.currentPage = tabs.values.indexOf(target)
        val tab = supportFragmentManager.findFragmentByTag(target.name)
        if (tab == null) transaction.add(R.id.tabContainer, newTab(target), target.name) else transaction.show(tab)
        transaction.commitNow()
        // The More tab shown again reads the impact again (an order may have been collected meanwhile).
        if (tab is MoreStuffFragment) tab.viewModel.getImpact()
    }

    /** Back from another screen (an order collected there, say): the More tab, when it shows, reads the impact again. */
    override fun onRestart() {
        super.onRestart()
        (supportFragmentManager.findFragmentByTag(NavigationTarget.MORE.name) as MoreStuffFragment?)?.takeIf { it.isVisible }?.viewModel?.getImpact()
    }

    private fun newTab(target: NavigationTarget): Fragment = when (target) {
        NavigationTarget.MANUFACTURER -> FragmentManufacturer()
        NavigationTarget.MORE -> MoreStuffFragment()
        NavigationTarget.BROWSE -> ItemFragment()
        else -> DiscoverFragment()
    }

    /** Selects the tab of [tab]; a target with no tab here leaves the current one. */
    fun selectTab(tab: NavigationTarget) {
        tabs.entries.firstOrNull { it.value == tab }?.let { bottomNavigation.selectedItemId = it.key }
    }

    /** The tabs the user taps again while they show. */
    fun bus(): Observable<NavigationTarget> = reselectedTabs

    fun getEvents(): Observable<NavigationTarget> = reselectedTabs

    fun registerObserver(observer: Disposable, owner: LifecycleOwner) = addDisposable(observer, owner)

    fun getBottomNavigation() = bottomNavigation

    private val discoverTab get() = supportFragmentManager.findFragmentByTag(NavigationTarget.DISCOVER.name) as DiscoverFragment?

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LocationPickerFragment.requestCode && data != null) discoverTab?.handleResult(data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 201) discoverTab?.refresh()
    }

    /** The notification prompt's answer: it has saved what the user chose, so it goes. */
    override fun onPromptResult(accepted: Boolean) {
        supportFragmentManager.findFragmentById(R.id.promptContainer)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
    }

    companion object {
        /** Set when the Discover buckets must be loaded again; the tab reads and clears it on resume. */
        @JvmStatic var refreshDiscover = false
    }
}

fun BottomNavigationView.getBottomNavViewHeight() = height
