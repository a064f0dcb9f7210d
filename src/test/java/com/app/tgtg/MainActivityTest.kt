package com.app.tgtg

import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
	@Test fun starts() {
		val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		assertTrue(activity.getBottomNavigation().isShown)
	}
}
