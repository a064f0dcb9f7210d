package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackRating

/** One rating choice of the feedback sheet; its id in the sheet's layout tells its rating. */
class UserFeedbackButton(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    val binding = ViewBinding { this }
    private val rating get() = when (id) {
        R.id.positiveFeedbackButton -> FeedbackRating.POSITIVE
        R.id.negativeFeedbackButton -> FeedbackRating.NEGATIVE
        else -> FeedbackRating.NEUTRAL
    }

    init {
        gravity = android.view.Gravity.CENTER
        setPadding(0, 24, 0, 24)
        setText(when (rating) {
            FeedbackRating.POSITIVE -> R.string.feedback_rating_positive
            FeedbackRating.NEGATIVE -> R.string.feedback_rating_negative
            else -> R.string.feedback_rating_neutral
        })
        setupViews(FeedbackRating.NONE)
    }

    /** Looks chosen only when [selected] is this button's rating. */
    fun setupViews(selected: FeedbackRating) =
        setBackgroundResource(if (selected == rating) R.color.brand_green_light else R.color.gray_light)
}

/** The feedback sheet's comment field. */
class ActionEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs)

/** A bar over the tab's content; the Discover tab hides it once its buckets have loaded anew. */
class MessageBarView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    fun hide() {
        visibility = GONE
    }
}
