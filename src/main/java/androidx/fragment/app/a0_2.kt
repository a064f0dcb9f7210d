package androidx.fragment.app

import android.animation.Animator
import android.widget.ImageView
import callback.ActionConsumer
import com.app.tgtg.R

/** App code (a merged lambda, not AndroidX's): a rating star that has played its animation shows selected. */
class a0_2(private val star: ImageView, @Suppress("UNUSED_PARAMETER") kind: Int) : ActionConsumer<Animator> {
    override fun accept(value: Animator) = star.setImageResource(R.drawable.star_selected)
}
