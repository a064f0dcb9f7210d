/*
 * Click handler for an error view's retry action: it resolves the hosting Activity from the view's
 * context and asks LocationSource to retry with it.
 */
package app.checkout2

import android.app.Activity
import android.view.View
import app.order.db.LocationSource
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

internal class ErrorRetryClickHandler(private val errorView: GenericErrorView) : (View) -> Unit {

    override fun invoke(view: View) {
        val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
        LocationSource.get(errorView.context).retry(activity)
    }
}
