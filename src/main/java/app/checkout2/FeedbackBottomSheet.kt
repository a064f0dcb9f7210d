/*
 * Bottom-sheet dialog for feedback, with three rating buttons and a review area that is revealed
 * by a layout-driven animation after the first rating. Picking a rating stores it and restyles all
 * three buttons. The action button's listener receives the sheet, its binding, the feedback
 * context and the experiment string. The sheet opens expanded, and contentHeight holds the root's
 * height measured before the review area appears.
 */
package app.checkout2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.databinding.ActionFormBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FeedbackBottomSheet(context: Context, feedbackContext: FeedbackContext, experiment: String) : BottomSheetDialog(context, R.style.FeedbackBottomSheetDialogTheme) {

    @JvmField
    val binding: ActionFormBinding = ActionFormBinding.inflate(layoutInflater)

    var rating: FeedbackRating = FeedbackRating.NONE
    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * The root's height taken just before the review area is revealed; SheetLayoutListener also
     * writes it after a layout pass.
     */
    var contentHeight: Int = 0

    init {
        setContentView(binding.root)
        behavior = BottomSheetBehavior.from(binding.userFeedbackBottomSheet)

        // Set before the dialog is shown, so the sheet opens fully expanded rather than peeking.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(FeedbackSheetCallback())

        binding.feedbackButton.binding.root.setOnClickListener { applyRating(FeedbackRating.NEUTRAL) }
        binding.negativeFeedbackButton.binding.root.setOnClickListener { applyRating(FeedbackRating.NEGATIVE) }
        binding.positiveFeedbackButton.binding.root.setOnClickListener { applyRating(FeedbackRating.POSITIVE) }

        binding.actionButton.setOnClickListener(
            FeedbackClickListener(
                this,
                feedbackContext,
                experiment,
                binding
            )
        )
        // This needs setContentView above to have run, or the root has no parent; a transparent
        // parent leaves only the root's own background drawn.
        val parent = binding.root.parent as View
        parent.setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color
                    .transparent
            )
        )
    }

    fun applyRating(rating: FeedbackRating) {
        this.rating = rating

        binding.feedbackButton.setupViews(rating)
        binding.negativeFeedbackButton.setupViews(rating)
        binding.positiveFeedbackButton.setupViews(rating)

        // Runs only while the review area is not visible, which means on the first rating or the
        // first one after showRatingView() hid it again; later ratings just restyle the buttons.
        if (binding.reviewContainer.visibility != View.VISIBLE) {
            val details = listOf<LinearLayout>(binding.contentLayout, binding.reviewContainer)

            contentHeight = binding.root.height
            // INVISIBLE keeps the area in layout, so the next pass measures the sheet with it
            // included while it is not yet drawn.
            binding.reviewContainer.visibility = View.INVISIBLE

            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                AnimateOnLayoutListener(
                    binding.root,
                    this,
                    details,
                    binding
                )
            )
        }
    }

    fun showSuccessToast() = Toast.makeText(context, R.string.feedback_thanks, Toast.LENGTH_SHORT).show()

    /** The sheet is ready to rate again: no rating chosen, the comment cleared and the review area hidden. */
    fun showRatingView() {
        rating = FeedbackRating.NONE
        // Each button's reset is attached as a layout-change listener and triggered by
        // requestLayout, so it runs on that button's next layout pass.
        for (button in listOf(binding.feedbackButton, binding.negativeFeedbackButton, binding.positiveFeedbackButton)) {
            button.addOnLayoutChangeListener(ResetRatingOnLayoutListener(button))
            button.requestLayout()
        }
        binding.inputField.setText("")
        binding.reviewContainer.visibility = View.GONE
    }

    class FeedbackSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            /* NO-OP */
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            /* NO-OP */
        }
    }
}
