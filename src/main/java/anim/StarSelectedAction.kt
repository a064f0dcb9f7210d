package anim

import android.animation.Animator
import android.widget.ImageView
import callback.ActionConsumer
import com.app.tgtg.R

/** A rating star that has played its animation shows selected. */
class StarSelectedAction(private val star: ImageView, @Suppress("UNUSED_PARAMETER") kind: Int) : ActionConsumer<Animator> {
    override fun accept(value: Animator) = star.setImageResource(R.drawable.star_selected)
}
