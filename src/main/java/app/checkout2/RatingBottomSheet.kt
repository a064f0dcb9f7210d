package app.checkout2

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import anim.OnAnimationEndAdapter
import app.orderview.Status
import app.databinding.OrderRatingBinding
import app.discover.ClickActionListener
import app.model.HappyRatingReason
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.onClick
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import util.DisplayUtils

/**
 * Rates a collected order, step by step: an intro, stars for the food, stars for the service, what went
 * well or wrong (tags), and whether the user would buy it again. The order screen's result (128) hands
 * the overall rating to the order list.
 */
class RatingBottomSheet(private val activity: OrderActivity, private val order: Order) : BottomSheetDialog(activity) {
    @JvmField val binding: OrderRatingBinding = OrderRatingBinding.inflate(layoutInflater)
    @JvmField val stars: List<ImageView> = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
    /** The keys of the reasons chosen on the tags page. */
    val selectedReasons: MutableCollection<String> = LinkedHashSet()
    var rootHeight = 0
    var baseHeight = 0
    var currentHeight = 0
    var sheetHeight = 0
    var contentHeight = 0
    private val ratings = ArrayList<Int>()
    private var step = 0
    /** Whether the server took the rating sent. */
    private var rated: Deferred<Boolean>? = null
    /** The tags page: what went well after good ratings, what went wrong otherwise (its tags show once the sheet has grown). */
    lateinit var contentPage: View

    init {
        setContentView(binding.root)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(HeightMeasureListener(binding.root, this) { baseHeight = rootHeight })
        binding.introButton.onClick(ViewClickAction(this))
    }

    /** Moves on from the step just done. */
    fun showNextStep() {
        step++
        when (step) {
            1 -> ShowRatingStarsAction(this)()
            2 -> {
                sheetHeight = binding.root.height
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(ScrollHeightListener(binding.root, this, listOf(binding.ratingHint), sheetHeight))
                binding.ratingHint.visibility = View.GONE
                stars.forEach { it.onClick(StarClickListener(this)) }
            }
            3 -> {
                contentPage = reasonsPage()
                fadeOutView(binding.starsLayout, ShowContentAction(this))
            }
            4 -> {
                binding.btnPositive.visibility = View.GONE
                binding.title.setText(R.string.order_rating_would_buy_again)
                showPage(layoutInflater.inflate(R.layout.order_rating_would_buy_again, binding.pageContainer, false).apply {
                    findViewById<View>(R.id.btnYes)!!.setOnClickListener { finish(true) }
                    findViewById<View>(R.id.btnNo)!!.setOnClickListener { finish(false) }
                }, "wouldBuyAgain")
            }
        }
    }

    /** Shows this page (tagged [tag]) in place of the last one. */
    fun showPage(page: View, tag: String) {
        page.tag = tag
        binding.pageContainer.removeAllViews()
        binding.pageContainer.addView(page)
        binding.pageContainer.visibility = View.VISIBLE
    }

    /** The star's rating is this step's; the stars up to it play in turn, then [onEnd]. */
    fun animateStar(star: View, onEnd: () -> Unit) {
        val index = stars.indexOf(star)
        ratings += index + 1
        stars.forEach { it.setOnClickListener(null) }
        for (i in 0..index) star.postDelayed(StarAnimationRunnable(i, this), i * STAR_DELAY)
        star.postDelayed({ onEnd() }, (index + 1) * STAR_DELAY + STAR_ANIMATION)
    }

    /** Fades the view out and removes it; once the sheet is laid out again, [onEnd]. */
    fun fadeOutView(view: View, onEnd: () -> Unit) {
        view.animate().alpha(0f).setDuration(250L)
            .setListener(OnAnimationEndAdapter().apply { action = FadeOutEndConsumer(this@RatingBottomSheet, onEnd) })
            .withEndAction { view.visibility = View.GONE }
    }

    /** Grows or shrinks the sheet from one height to the other, then [onEnd]. */
    fun animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
        ValueAnimator.ofInt(from, to).setDuration(300L).apply {
            addUpdateListener { binding.root.layoutParams.height = it.animatedValue as Int; binding.root.requestLayout() }
            doOnEnd {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                onEnd()
            }
        }.start()
    }

    private fun reasonsPage(): View {
        val good = ratings.average() >= GOOD_RATING
        binding.title.setText(if (good) R.string.order_rating_title_went_well else R.string.order_rating_title_went_wrong)
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tags = if (good) {
            HappyRatingReason.values().map { reason -> HappyRatingTagView(context).apply { this.reason = reason; setOnClickListener(ClickActionListener(this, this@RatingBottomSheet, 1)) } }
        } else {
            val bound = Ref.BooleanRef()
            RatingReason.values().map { reason -> ReasonTagView(context).apply { this.reason = reason; onClick(ButtonClickHandler(this@RatingBottomSheet, bound)) } }
        }
        tags.forEach { it.visibility = View.INVISIBLE; page.addView(it) }
        binding.btnPositive.visibility = View.VISIBLE
        binding.btnPositive.isEnabled = good
        if (good) binding.btnPositive.onClick(PositiveClickHandler(this))
        baseHeight = binding.root.height - binding.starsLayout.height
        page.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(page, tags, this, rootHeight))
        return page
    }

    /** Sends the ratings and the chosen reasons, then asks whether the user would buy again. */
    fun submitRating() {
        val rating = OrderRatingItem(overallRating(), ratings[0], ratings[1], selectedReasons.toList())
        rated = activity.lifecycleScope.async {
            val result = activity.viewModel.repository?.rateOrder(order.orderId, rating)
            result?.error?.let { DisplayUtils.showError(activity, it) }
            result?.status == Status.SUCCESS
        }
        showNextStep()
    }

    private fun overallRating() = ratings.average().roundToInt()

    private fun finish(wouldBuyAgain: Boolean) {
        activity.lifecycleScope.launch {
            if (rated?.await() == true) activity.setResult(128, Intent().putExtra("orderId", order.orderId).putExtra("overallRating", overallRating()))
            activity.viewModel.repository?.markWouldBuyAgain(order.orderId, wouldBuyAgain)?.error?.let { DisplayUtils.showError(activity, it) }
            activity.viewModel.refreshOrder()
        }
        dismiss()
    }

    companion object {
        private const val STAR_DELAY = 100L
        private const val STAR_ANIMATION = 400L
        private const val GOOD_RATING = 3.5

        @JvmStatic fun animateHeight(sheet: RatingBottomSheet, from: Int, to: Int, onEnd: () -> Unit) = sheet.animateHeight(from, to, onEnd)

        /** A "what went wrong" tag was tapped: it toggles, and sending is possible while one is chosen. */
        @JvmStatic fun handleClick(sheet: RatingBottomSheet, view: View, onEnd: () -> Unit) {
            val tag = view as ReasonTagView
            if (!sheet.selectedReasons.remove(tag.reason.key)) sheet.selectedReasons.add(tag.reason.key)
            tag.setChecked(tag.reason.key in sheet.selectedReasons)
            sheet.binding.btnPositive.isEnabled = sheet.selectedReasons.isNotEmpty()
            onEnd()
        }
    }
}
