/*
 * Fills a full-width list item with one order's pickup time, price breakdown, order id, store,
 * notes, packaging rule and status, and wires its buttons. Each bindOrder call first compares the
 * new state with the state from the previous call, which decides whether the status swaps with
 * fades or at once. It then fills the sections, resets a few views to their default visibility,
 * and lets a per-state branch hide or show buttons and panels. Click handlers are attached last;
 * setCancelVisible lets the owner show or hide the cancel controls separately.
 */
package orderstatus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.PricePartView
import app.order.animation.AnimationStepAction
import app.order.animation.StatusTextAction
import app.orderview.CancelOrderAction
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import anim.OnAnimationEndAdapter as AnimationEndListener
import util.DisplayUtils
import utils.PickupFormatter
import extensions.isNotNullOrEmpty as hasItems
import extensions.onClick
import helpdesk.HelpdeskFaq
import helptopics.HelpTopics
import kotlinx.android.synthetic.main.order_status_module_view.view.*
import navigation.ItemDetailLauncher
import pricing.PriceFormatter
import androidx.core.widget.TextViewCompat

class OrderStatusView(
    context: Context
) : OrderStatusLayout(context) {

    /**
     * State from the previous bindOrder call on this view instance; null until the first bind, so
     * the first bind never animates.
     */
    private var lastState: OrderState? = null

    init {
        // Inflates the module layout into this view; the params give full width and content
        // height, as a RecyclerView child needs.
        inflate(context, R.layout.order_status_module_view, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindOrder(order: Order) {
        // Kept on the inherited field so the extra-info popup can read the current order when
        // tapped.
        this.order = order
        // Example: a bind with ACTIVE, then one with REDEEMED, gives true; binding REDEEMED again
        // gives false.
        val toAnimate = lastState != null && lastState != order.state
        lastState = order.state

        // Day labels and formatted start time and date are computed once here and used by the
        // per-state branch further down.
        val today = context.getString(R.string.generic_collection_time_label_today)
        val tomorrow = context.getString(R.string.generic_collection_time_label_tomorrow)
        val collectTimeStart = PickupFormatter.formatTime(context, order.pickupInterval?.intervalStart)
        val dateStr = PickupFormatter.formatDate(context, order.pickupInterval?.intervalStart)

        // A missing pickup interval leaves the collection section's visibility as an earlier bind
        // left it; a cancelled order's section is hidden later.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            order.pickupInterval?.let {
                collectionInfoLayout.isVisible = true
                tvCollectTime.text = context.getString(R.string.order_status_collect_time).format(
                    PickupFormatter.formatShortTime(context, it.intervalStart),
                    PickupFormatter.formatShortTime(context, it.intervalEnd)
                )
            }
        }

        tvQuantityLabel.text = context.getString(R.string.order_status_quantity).format(order.quantity)
        // Cleared first so a rebind rebuilds the rows instead of adding to the previous ones.
        priceContainer.removeAllViews()
        // Subtotal and tax rows are added only when taxes are to be shown and the tax list has
        // items; the tax row also needs a total tax value.
        if (order.showSalesTaxes && order.salesTaxes.hasItems()) {
            priceContainer.addView(
                PricePartView(
                    this@OrderStatusView.context,
                    resources.getString(R.string.checkout_view_label_subtotal_amount),
                    PriceFormatter.formatPrice(order.priceExcludingTaxes)
                )
            )
            order.totalAppliedTaxes?.let {
                priceContainer.addView(
                    PricePartView(
                        this@OrderStatusView.context,
                        context.getString(R.string.checkout_sales_tax),
                        PriceFormatter.formatPrice(it)
                    )
                )
            }
        }
        // The bold total row is always added, and always last.
        priceContainer.addView(
            PricePartView(
                this@OrderStatusView.context,
                resources.getString(R.string.checkout_view_label_total_amount),
                PriceFormatter.formatPrice(order.priceIncludingTaxes),
                bold = true
            )
        )

        // Example: id "ABC12345" shows "2345" with the tap-to-see label. If the view already shows
        // more than four characters, as after a tap, the full id stays on rebind.
        if (order.orderId.length > 4 && bigOrderId.text.toString().count() <=4) {
            tvOrderID.text = context.getString(R.string.order_status_order_id_click_to_see)
            bigOrderId.text = order.orderId.substring(order.orderId.length - 4)
        } else {
            tvOrderID.text = context.getString(R.string.order_status_order_id)
            bigOrderId.text = order.orderId
        }

        tvStoreName.text = order.storeName
        storeAddress.text = order.pickupLocation?.address?.streetAddress

        // Assumes the context is an Activity; opens the store's detail screen with a slide
        // transition.
        storeInfoLayout.onClick {
            ItemDetailLauncher.launch(context as Activity, order.storeId)
            (context as Activity).overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }

        // With no collection info the section is hidden by the run branch; otherwise its tap shows
        // the text in a confirmation popup.
        order.itemCollectionInfo?.let {
            extraInfoLayout.isVisible = true
            tvExtraInfo.text = it
            extraInfoLayout.onClick {
                with(ConfirmPopupBuilder(context as Activity)) {
                    setTitleRes(R.string.order_what_is_next_important_title)
                    description = this@OrderStatusView.order!!.itemCollectionInfo
                    setPositiveButtonRes(R.string.allergens_popup_positive_button)
                    build()
                }
            }
        } ?: run {
            extraInfoLayout.isVisible = false
        }

        // Buffet orders use their own handling text, or the generic buffet text when it is null;
        // other orders get null here.
        val buffetFoodHandling = when {
            order.isBuffet -> order.buffetHandlingInstruction
                ?: resources.getString(R.string.item_view_buffet_instructions)
            else -> null
        }

        // Example: buffet text "B" with handling text "H" gives "B", two line breaks, then "H";
        // blank handling text leaves only the buffet text, and both absent hides the section.
        val foodSafetyInstruction = when {
            !order.foodHandlingInstruction.isNullOrBlank() && buffetFoodHandling != null -> "$buffetFoodHandling \n\n ${order.foodHandlingInstruction}"
            !order.foodHandlingInstruction.isNullOrBlank() -> order.foodHandlingInstruction
            else -> buffetFoodHandling
        }

        foodSafetyInstruction?.let { safetyText ->
            tvFoodSafety.text = safetyText
            foodSafetyLayout.isVisible = true
            foodSafetyLayout.onClick {
                with(ConfirmPopupBuilder(context as Activity)) {
                    setTitleRes(R.string.item_view_description_food_handling_popup_title)
                    description = safetyText
                    setPositiveButtonRes(R.string.allergens_popup_positive_button)
                    build()
                }
            }

            // The listener is given the safety text view and its button together with the same
            // view as the layout.
            val vto: ViewTreeObserver = tvFoodSafety.viewTreeObserver
            vto.addOnGlobalLayoutListener(
                FoodSafetyLayoutListener(
                    layout = tvFoodSafety,
                    safetyTextView = tvFoodSafety,
                    safetyButtonView = foodSafetyBtn
                )
            )
        } ?: run {
            foodSafetyLayout.isVisible = false
        }

        // Shown again after an order that hid it.
        packagingLayout.isVisible = true
        when (order.packagingOption) {
            // UNKNOWN and null hide the packaging section; every other option sets its own text.
            PackagingOptions.UNKNOWN, null -> packagingLayout.isVisible = false
            PackagingOptions.CANT_BRING_ANYTHING -> {
                tvPackaging.text = context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
            }
            PackagingOptions.BAG_ALLOWED -> {
                tvPackaging.text = context.getString(R.string.item_view_directions_packaging_bag_allowed)
            }
            PackagingOptions.MUST_BRING_BAG -> {
                tvPackaging.text = context.getString(R.string.item_view_directions_packaging_must_bring_bag)
            }
            PackagingOptions.MUST_BRING_PACKAGING -> {
                tvPackaging.text = context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
            }
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                // getText keeps any styling in the string resource, unlike the getString calls
                // above.
                tvPackaging.text = context.getText(R.string.item_view_packaging_additional_charge_description)
            }
            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                tvPackaging.text = context.getText(R.string.item_view_packaging_additional_mandated_charge_description)
            }
        }

        order.state?.let { newState ->

            val stateIcon: Drawable?
            val stateString: String

            // Each known state picks an icon and label; any other state gets the reserved icon and
            // an empty label.
            when (newState) {
                OrderState.ACTIVE -> {
                    stateIcon = context.getDrawable(R.drawable.ic_reserved_circle_checkmark)
                    stateString = context.getString(R.string.order_status_state_active)
                }
                OrderState.UNREDEEMED -> {
                    stateIcon = context.getDrawable(R.drawable.ic_reserved_circle_checkmark)
                    stateString = context.getString(R.string.order_status_state_unredeemed)
                }
                OrderState.NOT_COLLECTED -> {
                    stateIcon = context.getDrawable(R.drawable.ic_not_collected)
                    stateString = context.getString(R.string.order_status_state_uncollected)
                }
                OrderState.REDEEMED -> {
                    stateIcon = context.getDrawable(R.drawable.ic_collected_circle_checkmark)
                    stateString = context.getString(R.string.order_status_state_redeemed)
                }
                OrderState.REFUNDED_OR_CANCELLED -> {
                    stateIcon = context.getDrawable(R.drawable.ic_cancelled_circle_x)
                    stateString = context.getString(R.string.order_status_state_cancelled)
                }
                else -> {
                    stateIcon = context.getDrawable(R.drawable.ic_reserved_circle_checkmark)
                    stateString = ""
                }
            }

            // On a state change the text and icon fade to transparent over 500 ms instead of being
            // set directly.
            if (toAnimate) {
                tvStatus.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(AnimationEndListener().apply {
                        // The listener's action gets this view, the new state, the status text and
                        // step 1.
                        action = StatusTextAction(this@OrderStatusView, newState, stateString, 1)
                    })

                imStatus.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(AnimationEndListener().apply {
                        // The icon's listener is built the same way, with the new icon in place of
                        // the text.
                        action = AnimationStepAction(this@OrderStatusView, stateIcon, 1)
                    })

                if (newState == OrderState.REFUNDED_OR_CANCELLED) {
                    // Removing the layout transition stops the parent from animating the
                    // visibility changes made just below.
                    parentLayout.layoutTransition = null
                    cancelledInfoText.isVisible = true
                    btnCancel.isVisible = false
                    cancelOrderHelpText.isVisible = false
                    btnNeedHelp.isVisible = true
                    collectionInfoLayout.isVisible = false
                    bottomMarginView.isVisible = false
                    btnNeedHelp.isVisible = true
                    // A cancelled order sets up another 500 ms fade of the status text after a 500
                    // ms start delay, with a fade action that gets only the text.
                    tvStatus.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(
                            AnimationEndListener().apply {
                                action = StatusTextFadeAction(this@OrderStatusView, stateString)
                            }
                        )
                        .setStartDelay(500)


                    // Same delayed fade for the icon, whose action gets the cancelled icon.
                    imStatus.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(
                            AnimationEndListener().apply {
                                action = StatusIconFadeAction(this@OrderStatusView, stateIcon)
                            }
                        )
                        .setStartDelay(500)
                }
            } else {
                // Only UNREDEEMED shows its status in the bold red style; every other state uses
                // bold black.
                val statusStyle = when (newState) {
                    OrderState.UNREDEEMED -> R.style.body_bold_red
                    else -> R.style.body_bold_black
                }

                TextViewCompat.setTextAppearance(tvStatus, statusStyle)
                tvStatus.text = stateString
                imStatus.setImageDrawable(stateIcon)
            }
        }

        // Only a cancelled order keeps the cancellation note.
        cancelledInfoText.isVisible = false
        // Runs after the status block and sets each state's buttons and panels; states outside
        // these five change nothing here.
        when (order.state) {
            OrderState.ACTIVE -> {
                when {
                    // An ACTIVE order must carry a pickup interval, or these lookups throw. Starts
                    // today or tomorrow get that day's label; later dates get an empty label
                    // before the time.
                    PickupFormatter.isToday(order.pickupInterval?.intervalStart!!) -> {
                        tvCollectDate.text = context.getString(R.string.order_status_collect_date_pre)
                            .format(today, collectTimeStart)
                    }
                    PickupFormatter.isTomorrow(order.pickupInterval?.intervalStart!!) -> {
                        tvCollectDate.text = context.getString(R.string.order_status_collect_date_pre)
                            .format(tomorrow, collectTimeStart)
                    }
                    else -> {
                        tvCollectDate.text = context.getString(R.string.order_status_collect_date_pre)
                            .format("", collectTimeStart)
                    }
                }
                uncollectedMessageLayout.isVisible = false
            }
            // Collected orders show the pickup date and swap the cancel controls for the help
            // button.
            OrderState.REDEEMED -> {
                imStatus.imageTintMode = null
                tvCollectDate.text = context.getString(R.string.order_status_collect_date_post)
                    .format(dateStr)
                btnCancel.isVisible = false
                cancelOrderHelpText.isVisible = false
                btnNeedHelp.isVisible = true
                uncollectedMessageLayout.isVisible = false
            }
            // Repeats the cancelled layout so a bind without animation gets the same views as the
            // animated path.
            OrderState.REFUNDED_OR_CANCELLED -> {
                imStatus.imageTintMode = null
                btnCancel.isVisible = false
                btnNeedHelp.isVisible = true
                cancelOrderHelpText.isVisible = false
                cancelledInfoText.isVisible = true
                collectionInfoLayout.isVisible = false
                bottomMarginView.isVisible = false
                uncollectedMessageLayout.isVisible = false
            }
            // Keeps the collection section visible to show the missed pickup date.
            OrderState.UNREDEEMED -> {
                imStatus.imageTintMode = null
                btnCancel.isVisible = false
                btnNeedHelp.isVisible = true
                cancelOrderHelpText.isVisible = false
                tvCollectDate.text = context.getString(R.string.order_status_collect_date_unredeemed_pre)
                    .format(dateStr)
                collectionInfoLayout.isVisible = true
                bottomMarginView.isVisible = false
                uncollectedMessageLayout.isVisible = false
            }
            // Missed pickups also hide the extra-info and packaging sections set up above.
            OrderState.NOT_COLLECTED -> {
                imStatus.imageTintMode = null
                btnCancel.isVisible = false
                btnNeedHelp.isVisible = true
                cancelOrderHelpText.isVisible = false
                collectionInfoLayout.isVisible = true
                tvCollectDate.text = context.getString(R.string.order_status_collect_date_unredeemed_pre)
                    .format(dateStr)
                bottomMarginView.isVisible = false
                extraInfoLayout.isVisible = false
                // The uncollected message is shown only when the state changed since the previous
                // bind; otherwise its visibility stays as before.
                if (toAnimate) {
                    uncollectedMessageLayout.isVisible = true
                }
                packagingLayout.isVisible = false
            }
            else -> {}
        }

        // A null quantity is passed as DEFAULT_VALUE, zero.
        DisplayUtils.setStoreAndItemText(
            context,
            tvStoreName,
            order.storeNameAndBranch,
            tvItemName,
            order.itemName,
            order.quantity ?: DEFAULT_VALUE)
        // Uses a safe cast, so nothing happens when the context is not an OrderActivity or the
        // store id is null.
        tvStoreName.onClick {
            order.storeId?.let {
                (context as? OrderActivity)?.let { orderActivity ->
                    ItemDetailLauncher.launch(orderActivity, it)
                }
            }
        }
        btnCancel.onClick {
            (context as OrderActivity).let {
                // When offline, only a long toast appears; otherwise a warning-styled confirmation
                // popup runs CancelOrderAction on its positive button.
                if (!DisplayUtils.isOnline(it)) {
                    Toast.makeText(
                        it,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    with(ConfirmPopupBuilder(it)) {
                        setTitleRes(R.string.cancel_order_popup_title)
                        setPositiveButtonRes(R.string.cancel_order_popup_positive_btn)
                        useWarningStyle()
                        positiveAction = CancelOrderAction(it)
                        setNegativeButtonRes(R.string.cancel_order_popup_negative_btn)
                        build()
                    }
                }
            }
        }

        btnNeedHelp.onClick {
            (context as OrderActivity).let {
                // Seven help topics are offered in this order under the "my order" FAQ.
                val helpTopics = arrayListOf(
                    HelpTopics.pickupTopic(),
                    HelpTopics.refundTopic(),
                    HelpTopics.paymentTopic(),
                    HelpTopics.accountTopic(),
                    HelpTopics.allergenTopic(),
                    HelpTopics.storeTopic(),
                    HelpTopics.otherTopic()
                )

                (it.viewModel.orderLiveData.value)?.let { order ->
                    val faq = HelpdeskFaq(
                        R.string.helpdesk_topic_my_order,
                        order,
                        "my_order",
                        helpTopics,
                        2
                    )

                    // The FAQ is built from the order in the activity's view model, not from the
                    // bound order, and nothing opens while that value is null.
                    val callIntent = Intent(it, ChooseQuestionActivity::class.java)
                    callIntent.putExtra("faq", faq)

                    it.startActivity(callIntent)
                    it.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }

        bigOrderId.onClick {
            // Expands a shortened id to the full one and restores the plain label; once the full
            // id shows, further taps change nothing.
            if (order.orderId.length > 4 && bigOrderId.text.toString().count() <= 4) {
                bigOrderId.text = order.orderId
                tvOrderID.text = context.getText(R.string.order_status_order_id)
            }
        }

        tvOrderID.onClick {
            // Tapping the label acts like tapping the id itself.
            bigOrderId.performClick()
        }
    }

    /**
     * Lets the owner show or hide the cancel button and its help text together, apart from
     * bindOrder's own state handling.
     */
    fun setCancelVisible(visible: Boolean) {
        btnCancel.isVisible = visible
        cancelOrderHelpText.isVisible = visible
    }

    private companion object {
        /**
         * Fallback quantity passed on when the order has none.
         */
        const val DEFAULT_VALUE = 0
    }
}
