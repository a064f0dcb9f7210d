package app.discover

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import extensions.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.api
import rows.BucketItem
import rows.RatingBucket
import settings.Preferences
import util.showError

/** The card asking whether the user would buy again from the store of a collected order; answering offers to contact us. */
class DiscoverRatingCard(context: Context) : InflatedDiscoverView(context, R.layout.discover_rating) {
    class Card(view: View) {
        val header: View = view.findViewById(R.id.header)!!
        val footer: View = view.findViewById(R.id.footer)!!
        val footerIcon: View = view.findViewById(R.id.footerIcon)!!
        val footerText: TextView = view.findViewById(R.id.footerText)!!
    }

    val card = Card(this)
    private val yes: TextView = findViewById(R.id.optionYes)!!
    private val no: TextView = findViewById(R.id.optionNo)!!
    val offsetViews = listOf<View>(yes, no)
    lateinit var order: Order

    init {
        yes.setOnClickListener(ClickActionListener(yes, this, 0))
        no.setOnClickListener(ClickActionListener(no, this, 0))
        val contact = findViewById<Button>(R.id.contactUsButton)!!
        contact.onClick(ContactUsClickHandler(contact, this))
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        super.setDiscoverRow(discoverRow)
        order = (discoverRow as RatingBucket).order
        findViewById<TextView>(R.id.cardText)!!.text = context.getString(R.string.discover_rating_question, order.storeNameAndBranch)
    }

    /** Sends the answer of the option just tapped (made unclickable by the tap), and remembers the order as answered. */
    fun onClicked() {
        val wouldBuyAgain = !yes.isClickable
        yes.isClickable = false
        no.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            try {
                api().markWouldBuyAgain(order.orderId, WouldBuyAgainRequest(wouldBuyAgain))
                Preferences.usersettings.edit().putBoolean(order.orderId + ANSWERED, true).apply()
            } catch (e: Exception) {
                context.showError(e)
            }
        }
    }

    /** Inactive (answered): shows the thanks and the contact button, moving the options by the height the header gives up. */
    fun setActive(active: Boolean) {
        card.footer.visibility = if (active) View.GONE else View.VISIBLE
        viewTreeObserver.addOnGlobalLayoutListener(DiscoverLayoutListener(this, this))
    }

    companion object {
        /** Suffix of the usersettings key of an answered order. */
        const val ANSWERED = "_discoverAnswered"
    }
}
