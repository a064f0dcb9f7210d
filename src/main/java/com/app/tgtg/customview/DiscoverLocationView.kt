package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.checkout2.LocationTapListener
import com.app.tgtg.R
import extensions.onClick
import settings.Preferences

/** The location the buckets are searched around and the radius; a tap asks to change them. */
class DiscoverLocationView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    var onChangeLocation: (() -> Unit)? = null

    init {
        onClick(LocationTapListener(this))
    }

    fun updateRadius(radius: Double) {
        text = context.getString(R.string.discover_location_radius, Preferences.selectedLocation(), radius)
    }

    companion object {
        const val TAG = "DiscoverLocationView"
    }
}
