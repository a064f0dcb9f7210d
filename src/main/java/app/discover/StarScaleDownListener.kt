package app.discover

import android.animation.ValueAnimator
import android.view.View
import effects.ScaleUpdateListener

/** Scales a star back down by the animated value. */
class StarScaleDownListener(view: View, kind: Int) : ValueAnimator.AnimatorUpdateListener by ScaleUpdateListener(view, kind)
