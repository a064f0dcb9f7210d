package com.app.tgtg.activities.main

import android.os.Bundle
import base.MainActivity2
import com.app.tgtg.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The launcher: hosts the app's tabs above a bottom navigation bar. */
class MainActivity : MainActivity2() {
	lateinit var bottomNavigation: BottomNavigationView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.main_activity)
		bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
	}
}
