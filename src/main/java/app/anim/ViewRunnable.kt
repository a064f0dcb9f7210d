package app.anim

import android.view.View

/** kind 3: once a tooltip has faded in, it stays three seconds, then fades out and is gone. */
class ViewRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.animate().setStartDelay(3000L).setDuration(400L).alpha(0f).withEndAction { view.visibility = View.GONE }.start()
    }
}
