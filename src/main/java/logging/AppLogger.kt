/*
 * Writes debug and info messages to the Android log under one fixed tag; log is a shorthand for
 * debug.
 */
package logging

import android.util.Log

/** The app's log, under one tag. */
object AppLogger {
    private const val TAG = "App"

    @JvmStatic fun getInstance() = this

    @JvmStatic fun log(message: String) = debug(message)

    @JvmStatic fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic fun info(message: String) {
        Log.i(TAG, message)
    }
}
