/*
 * A tappable tag that shows one rating reason's text. It mirrors a checked state onto an inner
 * toggle that cannot be clicked itself, so the whole tag receives the tap.
 */
package app.checkout2

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.BadOrderRatingTagBinding
import com.app.tgtg.R

class ReasonTagView(context: Context) : LinearLayout(context) {
    private lateinit var binding: BadOrderRatingTagBinding

    private var reasonValue: RatingReason? = null
    var reason: RatingReason
        get() = reasonValue!!
        set(value) {
            reasonValue = value
            binding.tagLabel.setText(context.getString(value.textResId))
        }


    init {
        binding = BadOrderRatingTagBinding.inflate(LayoutInflater.from(context), this, true)
        // Removing the button drawable and setting the tag background makes the toggle show only
        // as a styled tag.
        binding.tagToggle.buttonDrawable = null
        binding.tagToggle.background = context.getDrawable(R.drawable.order_rating_tag_toggle)
        binding.tagToggle.isClickable = false
        isClickable = true
    }

    fun setChecked(checked: Boolean) {
        binding.tagToggle.isChecked = checked
    }
}
