/*
 * Builds a long snackbar from a string resource through chained setters.
 */
package app.checkout2

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A short message at the bottom of [activity]'s screen. */
class SnackbarBuilder(@JvmField var activity: Activity) {
    /**
     * Stays 0 until setMessage is called.
     */
    @StringRes private var message = 0

    fun setMessage(@StringRes message: Int): SnackbarBuilder {
        this.message = message
        return this
    }

    /**
     * The snackbar is attached to the activity's content view.
     */
    fun show() = Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG).show()
}
