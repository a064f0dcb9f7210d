package com.app.tgtg

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.launch
import testing.locateDevice
import testing.settle
import testing.signIn

/** The README's start: starts the backend stand-in and points the app at it, does the host's part (a user who signed in before, a located device; runs the launcher activity and builds the screen it goes on to) and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test fun start() {
        signIn()
        locateDevice()
        val activity = launch().get()
        settle { activity.findViewById<View>(R.id.loadingProgressBar)?.isShown == false }
        println("== ${activity.javaClass.name}")
        show(activity.window.decorView, 0)
    }

    private fun show(view: View, depth: Int) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
    }
}
