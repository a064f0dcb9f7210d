/*
 * Click handler that runs the location view's onChangeLocation callback, if one is set, ignoring
 * the clicked view.
 */
package app.checkout2

import android.view.View
import com.app.tgtg.customview.DiscoverLocationView

class LocationChangeListener(val locationView: DiscoverLocationView) : (View) -> Unit {

    override operator fun invoke(v: View) {
        locationView.onChangeLocation?.invoke()
    }
}
