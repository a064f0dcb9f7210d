/*
 * Each function builds a new HelpTopic with no order and no sub-items. all() calls them in a fixed
 * order, pickup first and other last, so it returns seven fresh topics whose lists callers can
 * fill separately.
 */
package helptopics

import com.app.tgtg.R

/** The help desk's topics. */
object HelpTopics {
    fun pickupTopic() = HelpTopic(R.string.helpdesk_topic_pickup, null, "pickup")

    fun refundTopic() = HelpTopic(R.string.helpdesk_topic_refund, null, "refund")

    fun paymentTopic() = HelpTopic(R.string.helpdesk_topic_payment, null, "payment")

    fun accountTopic() = HelpTopic(R.string.helpdesk_topic_account, null, "account")

    fun allergenTopic() = HelpTopic(R.string.helpdesk_topic_allergens, null, "allergens")

    fun storeTopic() = HelpTopic(R.string.helpdesk_topic_store, null, "store")

    fun otherTopic() = HelpTopic(R.string.helpdesk_topic_other, null, "other")

    fun all() = arrayListOf(pickupTopic(), refundTopic(), paymentTopic(), accountTopic(), allergenTopic(), storeTopic(), otherTopic())
}
