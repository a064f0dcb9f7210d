/*
 * Binds one manufacturer order into a card view that fills its rows on each bindOrder call:
 * purchase date, quantity, a price breakdown, order id, delivery contact, status and action
 * buttons. Each bind compares the incoming order state with the last one stored in state. When the
 * state changes between binds, the status text and icon fade out and back in over 500 ms each. On
 * the first bind, or when the state is unchanged, they are set at once. Click handlers are
 * reassigned on every bind and cast the context to ManufacturerOrderActivity to open the cancel
 * popup or the help screen.
 */
package app.order.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.PricePartView
import extensions.isNotNullOrEmpty
import extensions.onClick as setOnClickAction
import helpquestions.HelpQuestions
import helptopics.HelpTopic
import logging.AppLogger
import orderstatus.OrderStatusBase
import pricing.PriceFormatter
import utils.SimpleAnimatorListener as AnimatorEndListener
import utils.PickupFormatter
import util.isNetworkAvailable

/**
 * Card view for one manufacturer order; it inflates its own layout and is sized for use as a
 * RecyclerView item.
 */
class ManufacturerOrderStatusView(context: Context) : OrderStatusBase(context) {

    /**
     * Order state from the previous bindOrder call; null until the first bind, so the first bind
     * never counts as a status change.
     */
    private var state: OrderState? = null

    init {
        // Inflates the card layout with this view as its parent, so every findViewById below
        // searches that layout.
        View.inflate(context, R.layout.order_status_module_manufacturers_card, this)
        // Fills the list width and wraps its content height; RecyclerView.LayoutParams lets the
        // view be used directly as a RecyclerView item.
        layoutParams = RecyclerView.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Lint is silenced because the zip/city and phone lines are built by string concatenation
     * instead of resources.
     */
    @SuppressLint("SetTextI18n")
    override fun bindOrder(order: Order?) {

        // The order must not be null; the !! operator throws a NullPointerException before any
        // view is touched.
        order!!.let {

            // Passes the order to the base class before any views here are updated.
            this.setOrder(it)
            AppLogger.log("order: $it")

            // True only when an earlier bind stored a state and the new one differs. For example,
            // a rebind that goes from ACTIVE to REFUNDED_OR_CANCELLED gives true, while the very
            // first bind gives false.
            val orderStatusChanged = state != null && (state != it.state)
            state = it.state

            // A purchase time that converts to 0 ms is treated as missing and shown as "-". Any
            // other value is formatted as a numeric date with the year.
            findViewById<TextView>(R.id.tvPurchaseDate).text = String.format(
                context.getString(R.string.order_list_item_label_purchased_on),
                it.timeOfPurchase.let { t -> PickupFormatter.toMillis(t).takeIf { l -> l != 0L }
                    ?.let { ll -> DateUtils.formatDateTime(context, ll, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE) }?: "-"}
            )

            // Fills the quantity label by inserting the order quantity into the resource format
            // string.
            findViewById<TextView>(R.id.tvQuantityLabel).text = String.format(context.getString(R.string.order_status_quantity), it.quantity)

            // The price rows are cleared first because bindOrder can run again on the same view,
            // and the rows would pile up without this.
            findViewById<LinearLayout>(R.id.priceContainer).removeAllViews()

            // Subtotal is only shown when sales taxes are available.
            if (it.showSalesTaxes && it.salesTaxes.isNotNullOrEmpty()) {

                // Subtotal row built from the price excluding taxes; it is only added inside this
                // tax branch.
                findViewById<LinearLayout>(R.id.priceContainer).addView(
                    PricePartView(
                        context = context,
                        label = resources.getString(R.string.checkout_view_label_subtotal_amount),
                        amount = PriceFormatter.format(it.priceExcludingTaxes)
                    )
                )

                //fill the information about the price of this order
                it.salesTaxes?.forEach { salesTax ->

                    if (null != salesTax.taxDescription) {

                        // Adds one row per tax entry. Entries with a null description are skipped,
                        // so the ?: fallback is never reached.
                        findViewById<LinearLayout>(R.id.priceContainer).addView(
                            PricePartView(
                                context = context,
                                label = salesTax.taxDescription ?: "",
                                amount = PriceFormatter.format(salesTax.taxAmount)
                            )
                        )
                    }
                }
            }

            // The bold total row is always appended last, whether or not the tax rows were shown.
            findViewById<LinearLayout>(R.id.priceContainer).addView(
                PricePartView(
                    context = context,
                    label = resources.getString(R.string.checkout_view_label_total_amount),
                    amount = PriceFormatter.format(it.priceIncludingTaxes),
                    bold = true
                )
            )

            // Order ids longer than 4 characters are first shown shortened, but only while the big
            // id field holds 4 characters or fewer. For example, "AB123456" shows "3456" with the
            // click-to-see label. Once the full id has been revealed, the field holds more than 4
            // characters, so later binds keep showing the full id.
            if (it.orderId.length > 4 && findViewById<TextView>(R.id.bigOrderId).text.toString().length <= 4) {
                findViewById<TextView>(R.id.tvOrderID).text = context.getString(R.string.order_status_order_id_click_to_see)
                findViewById<TextView>(R.id.bigOrderId).text = it.orderId.substring(it.orderId.length - 4)
            } else {
                findViewById<TextView>(R.id.tvOrderID).text = context.getString(R.string.order_status_order_id)
                findViewById<TextView>(R.id.bigOrderId).text = it.orderId
            }

            // A null address leaves the delivery layout and its fields as they already are.
            val address = it.userAddress
            if (address != null) {
                // show user's details layout

                findViewById<ConstraintLayout>(R.id.deliveryAddressLayout).visibility = View.VISIBLE

                // The first address line is only ever made visible here; when it is null, its view
                // keeps its previous visibility and text.
                address.address1?.let { add1 ->

                    findViewById<TextView>(R.id.tvAddress1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAddress1).text = add1
                }

                // The second address line is hidden when it is null or empty, unlike the first
                // line above.
                if (address.address2.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvAddress2).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvAddress2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAddress2).text = address.address2
                }

                val postalCode = address.postalCode
                val city = address.city

                // Postal code and city are only shown when both are non-null, joined by a single
                // space.
                if (null != postalCode && null != city) {

                    findViewById<TextView>(R.id.tvZipCity).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvZipCity).text = "$postalCode $city"
                }

                // The email row becomes visible only when an email is present.
                address.email?.let { email ->

                    findViewById<ConstraintLayout>(R.id.userEmailLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvUserEmail).text = email
                }

                val countryCode = address.phoneCountryCode
                val phone = address.phone

                // The phone row needs both the country code and the number to be non-empty. For
                // example, "32" and "123456" give "+32 123456"; if either is missing, the row is
                // hidden.
                if (!countryCode.isNullOrEmpty() && !phone.isNullOrEmpty()) {

                    findViewById<ConstraintLayout>(R.id.userPhoneLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvUserPhone).text = "+${address.phoneCountryCode} ${address.phone}"
                } else {
                    findViewById<ConstraintLayout>(R.id.userPhoneLayout).visibility = View.GONE
                }
            } // user's details

            findViewById<TextView>(R.id.tvPackaging).text = context.getString(R.string.mnu_order_packaging)

            // A null state skips the status text and icon entirely, but the button section below
            // still runs through its else branch.
            val orderState = it.state
            if (orderState != null) {

                val statusText: String
                val statusDrawable: Drawable?

                when (orderState) {

                    OrderState.ACTIVE -> {
                        statusText = context.getString(R.string.mnu_order_purchase_data)
                        statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_collected_circle_checkmark)
                    }

                    OrderState.REFUNDED_OR_CANCELLED -> {
                        statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_cancelled_circle_x)
                        statusText = context.getString(R.string.order_status_state_cancelled)
                    }

                    else -> {
                        statusText = context.getString(R.string.mnu_order_purchase_data)
                        statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_collected_circle_checkmark)
                    }
                }

                // On a state change, the text fades to transparent over 500 ms. The end listener
                // then applies the style and text and fades back in, so the new content is not
                // visible mid-fade. UNREDEEMED gets the red style and any other state gets black.
                if (orderStatusChanged) {
                    findViewById<TextView>(R.id.tvStatus).animate()
                        .alpha(0f)
                        .setDuration(500L)
                        .setListener(AnimatorEndListener().apply {
                            onEnd = {
                                TextViewCompat.setTextAppearance(
                                    findViewById<TextView>(
                                        R.id.tvStatus
                                    ), if (orderState == OrderState.UNREDEEMED) R.style.body_bold_red else R.style.body_bold_black
                                )
                                findViewById<TextView>(R.id.tvStatus).text = statusText
                                findViewById<TextView>(R.id.tvStatus).animate()
                                    .alpha(1f)
                                    .setDuration(500L)
                            }
                        })

                    // Same 500 ms fade out and fade in for the status icon, with the drawable
                    // swapped while it is invisible.
                    findViewById<ImageView>(R.id.imStatus).animate().alpha(0f).setDuration(500L).setListener(AnimatorEndListener().apply {
                        onEnd = {
                            findViewById<ImageView>(R.id.imStatus).setImageDrawable(statusDrawable)
                            findViewById<ImageView>(R.id.imStatus).animate().alpha(1f).setDuration(500L)
                        }
                    })

                    // A change to cancelled adjusts the buttons at once and then schedules a
                    // second fade on the same animators with a 500 ms start delay. That fade
                    // always applies the red style.
                    if (orderState == OrderState.REFUNDED_OR_CANCELLED) {

                        // Removing the layout transition makes the visibility changes below apply
                        // immediately instead of animating.
                        findViewById<LinearLayout>(R.id.parentLayout).layoutTransition = null
                        findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.bottomMarginView).visibility = View.GONE
                        findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvStatus).animate()
                            .alpha(0f)
                            .setDuration(500L)
                            .setListener(AnimatorEndListener().apply {
                                onEnd = {
                                    TextViewCompat.setTextAppearance(
                                        findViewById<TextView>(
                                            R.id.tvStatus
                                        ), R.style.body_bold_red
                                    )
                                    findViewById<TextView>(R.id.tvStatus).text = statusText
                                    // This listener replaces the first one, so it fades the text back in too.
                                    findViewById<TextView>(R.id.tvStatus).animate().alpha(1f).setDuration(500L)
                                }
                            })
                            .setStartDelay(500L)

                        // The delayed icon fade also clears the image tint mode after swapping the
                        // drawable.
                        findViewById<ImageView>(R.id.imStatus).animate().alpha(0f).setDuration(500L).setListener(AnimatorEndListener().apply {
                            onEnd = {
                                findViewById<ImageView>(R.id.imStatus).setImageDrawable(statusDrawable)
                                findViewById<ImageView>(R.id.imStatus).imageTintMode = null
                                findViewById<ImageView>(R.id.imStatus).animate().alpha(1f).setDuration(500L)
                            }
                        }).setStartDelay(500L)
                    }
                } else {
                    // With no state change, the style, text and icon are applied immediately
                    // without animation; this is the path every first bind takes.
                    TextViewCompat.setTextAppearance(
                        findViewById<TextView>(R.id.tvStatus),
                        if (orderState == OrderState.UNREDEEMED) R.style.body_bold_red else R.style.body_bold_black
                    )
                    findViewById<TextView>(R.id.tvStatus).text = statusText
                    findViewById<ImageView>(R.id.imStatus).setImageDrawable(statusDrawable)
                }
            }

            // change view with status change
            when (it.state) {

                // An active order shows the cancel button and hides the help button.
                OrderState.ACTIVE -> {
                    findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvExtraInfo).text = context.getString(R.string.mnu_order_info_active)
                    findViewById<TextView>(R.id.btnCancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.GONE
                    findViewById<TextView>(R.id.orderInfoText).text = context.getString(R.string.mnu_order_blue_info_active)
                }

                // A cancelled order shows help instead of cancel, hides the extra info block and
                // shows the cancellation text.
                OrderState.REFUNDED_OR_CANCELLED -> {

                    // The tint mode is cleared here too, which covers binds where the state did
                    // not change.
                    findViewById<ImageView>(R.id.imStatus).imageTintMode = null
                    findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.bottomMarginView).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.orderInfoText).text = context.getString(R.string.order_status_cancellation_info_text)
                }

                else -> {
                    findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvExtraInfo).text = context.getString(R.string.mnu_order_info_active)
                    findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.orderInfoText).text = context.getString(R.string.mnu_order_blue_info_active)
                }
            }

            findViewById<TextView>(R.id.tvItemName).text = it.itemName

            // The handler is replaced on each bind. Casting the context throws if the view is not
            // hosted in a ManufacturerOrderActivity.
            findViewById<TextView>(R.id.btnCancel).setOnClickAction {

                val activity: ManufacturerOrderActivity = context as ManufacturerOrderActivity
                // Without a network connection, only a long toast is shown and no dialog opens.
                if(activity.isNetworkAvailable()) {

                    // The confirm popup uses the warning style, and its positive button runs
                    // CancelOrderAction for the host activity.
                    val dialog = ConfirmPopupBuilder(activity)
                    dialog.setTitleRes(R.string.mnu_order_cancel_dialog_title)
                    dialog.setPositiveButtonRes(R.string.cancel_order_popup_positive_btn)
                    dialog.useWarningStyle()
                    dialog.positiveAction = CancelOrderAction(activity)
                    dialog.setNegativeButtonRes(R.string.cancel_order_popup_negative_btn)
                    dialog.build()
                }
                else {
                    Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
                }
            }

            findViewById<TextView>(R.id.btnNeedHelp).setOnClickAction {

                val activity = context as ManufacturerOrderActivity
                // Builds the seven fixed question tags that are passed to the help topic.
                val tags = arrayListOf(
                    HelpQuestions.myOrderFirstQuestion(),
                    HelpQuestions.myOrderSecondQuestion(),
                    HelpQuestions.myOrderThirdQuestion(),
                    HelpQuestions.myOrderFourthQuestion(),
                    HelpQuestions.myOrderFifthQuestion(),
                    HelpQuestions.myOrderSixthQuestion(),
                    HelpQuestions.myOrderSeventhQuestion()
                )
                // The help topic is built from the activity view model's current order, not from
                // the order bound here; if that value is null, the click does nothing.
                val order = activity.viewModel.orderLiveData.value
                // Wraps the order and tags in a help topic; the let chain only continues when the
                // view model order exists.
                order?.let { it1 -> HelpTopic(R.string.helpdesk_topic_my_order, it1, "my_order", tags) }?.let { faq ->
                    val intent = Intent(activity, ChooseQuestionActivity::class.java)
                    // The help topic is passed under the "faq" extra, and the new screen slides in
                    // from the right.
                    intent.putExtra("faq", faq)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            }

            findViewById<TextView>(R.id.bigOrderId).setOnClickAction {

                // Tapping the shortened id reveals the full id and restores the plain label. There
                // is no way back to the short form, because the check fails once the text is
                // longer than 4 characters.
                if (order.orderId.length > 4 && findViewById<TextView>(R.id.bigOrderId).text.toString().length <= 4){
                    findViewById<TextView>(R.id.bigOrderId).text = order.orderId
                    findViewById<TextView>(R.id.tvOrderID).text = context.getText(R.string.order_status_order_id)
                }
            }

            // Tapping the label behaves exactly like tapping the big id, by forwarding the click
            // to it.
            findViewById<TextView>(R.id.tvOrderID).setOnClickAction { findViewById<TextView>(R.id.bigOrderId).performClick() }
        }
    }
}
