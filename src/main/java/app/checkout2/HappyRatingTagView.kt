/*
 * A selectable chip that shows the text of one HappyRatingReason and restyles itself when checked
 * changes. Reading the reason before it is set throws. A delegate observes checked and swaps the
 * background and text colour. When the chip becomes checked, the delegate also plays a short
 * shrink to 97%, which a listener then reverses to full size.
 */
package app.checkout2

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.BadOrderRatingTagBinding
import app.databinding.HappyRatingItemBinding
import app.model.HappyRatingReason
import com.app.tgtg.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HappyRatingTagView(context: Context) : LinearLayout(context) {

    private val binding = HappyRatingItemBinding.inflate(LayoutInflater.from(context), this, false).apply { addView(root) }
    /**
     * Starts false. ObservableProperty runs afterChange on every assignment, even of an equal
     * value, so setting true twice replays the green style and the press animation.
     */
    var checked: Boolean by CheckedDelegate(this, context)
    private var reasonValue: HappyRatingReason? = null
    /**
     * Reading this before any set throws IllegalStateException; setting it also writes the
     * reason's string resource into the label.
     */
    var reason: HappyRatingReason
        get() = reasonValue ?: throw IllegalStateException("Reason has not been set!")
        set(value) {
            reasonValue = value
            binding.tvReason.text = context.getString(value.textRes)
        }

    init {
        // Not attached: the chip shows only its own layout (binding above).
        BadOrderRatingTagBinding.inflate(LayoutInflater.from(context), this, false)
        isClickable = true
        isFocusable = true
    }

    private class CheckedDelegate(
            private val tagView: HappyRatingTagView,
            private val context: Context) : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            val binding = tagView.binding
            if (newValue) {
                binding.root.background = context.getDrawable(R.drawable.happy_rating_tag_background_green)
                binding.tvReason.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                // Both scales go to the same ViewPropertyAnimator, so they run together, and the
                // listener set on the next line fires when they end.
                binding.root.animate().scaleY(0.97f).setDuration(100)
                binding.root.animate().scaleX(0.97f).setDuration(100).setListener(ScaleBackAnimatorListener(binding))
            } else {
                binding.root.background = context.getDrawable(R.drawable.happy_rating_tag_background_white_with_border)
                binding.tvReason.setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        }
    }

    /*
    Scale the rating chip back to its original size
 */
    private class ScaleBackAnimatorListener(private val binding: HappyRatingItemBinding) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Without clearing the listener first, the scale-back run would end by calling this
            // method again, so it would keep restarting.
            binding.root.animate().setListener(null)
            binding.root.animate().scaleY(1f).setDuration(100)
            binding.root.animate().scaleX(1f).setDuration(100)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
