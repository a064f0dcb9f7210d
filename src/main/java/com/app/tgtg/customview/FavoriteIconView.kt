/*
 * Wraps a heart image in an inflated layout and sets it to an active or inactive drawable. When
 * the state is active and animate is set, the image is handed to FavoriteIconAnimationRunnable on
 * the hosting activity's UI thread. When no activity is found, or animate is false, the image gets
 * the active drawable directly.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.checkout2.FavoriteIconAnimationRunnable
import databinding.FavoriteIconBinding
import com.app.tgtg.R
import util.DisplayUtils

class FavoriteIconView : LinearLayout {
    var binding: FavoriteIconBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.favorite_icon_view, this, false)
        addView(view)
        binding = FavoriteIconBinding.bind(view)
    }

    fun updateFavoriteState(
        state: Boolean,
        animate: Boolean,
    ) {
        if (state) {
            if (animate && DisplayUtils.getActivity(context) != null) {
                (DisplayUtils.getActivity(context) ?: return)
                    .runOnUiThread(FavoriteIconAnimationRunnable(binding.ibFavorite))
            } else {
                binding.ibFavorite.setBackgroundResource(R.drawable.ic_heart_white_active)
            }
        } else {
            // Going inactive never animates, whatever animate holds.
            binding.ibFavorite.setBackgroundResource(R.drawable.ic_heart_white_inactive)
        }
    }

    /** The heart turns active with its pop. */
    fun play() = updateFavoriteState(true, true)
}
