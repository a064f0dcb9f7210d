/*
 * Opens MainActivity for a signed-in user and walks it through every tab, checking after each
 * switch which single fragment is visible. Tabs keep their fragments once created, so a return to
 * Discover finds the same set of four instead of adding another.
 */
package com.app.tgtg

import app.manufacturers.list.FragmentManufacturer
import app.morestuff.MoreStuffFragment
import com.app.tgtg.activities.main.MainActivity
import discover.DiscoverFragment
import navigation.Navigation.NavigationTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import surprisebags.ItemFragment
import testing.settle
import testing.signIn

/** MainActivity starts on the Discover tab and hosts the Browse, manufacturer and More tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test fun startsOnDiscoverAndSwitchesTabs() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { true }
        // single throws unless exactly one fragment is visible, so each check also proves every
        // other tab is hidden.
        fun shown() = activity.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(shown() is DiscoverFragment)
        activity.selectTab(NavigationTarget.MANUFACTURER)
        assertTrue(shown() is FragmentManufacturer)
        activity.selectTab(NavigationTarget.MORE)
        assertTrue(shown() is MoreStuffFragment)
        activity.selectTab(NavigationTarget.BROWSE)
        assertTrue(shown() is ItemFragment)
        activity.selectTab(NavigationTarget.DISCOVER)
        // One fragment per tab visited: going back to Discover reuses its fragment rather than
        // creating a fifth.
        assertEquals(4, activity.supportFragmentManager.fragments.size)
        assertTrue(shown() is DiscoverFragment)
    }
}
