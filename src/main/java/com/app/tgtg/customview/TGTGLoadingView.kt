package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import animation.CompositionSetter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

/** The app's loading animation: the logo composition, looping once it has loaded. */
class TGTGLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LottieAnimationView(context, attrs) {
    init {
        LottieCompositionFactory.fromAsset(context, "logo_animation.json").addListener(CompositionSetter(this, LOADING)::onResult)
    }

    companion object {
        /** CompositionSetter's kind for this view. */
        private const val LOADING = 3
    }
}
