/*
 * Each call builds a fresh HelpTopic, with the question's string resource as title, no order and
 * its own key. It keeps the defaults of level 1 and a new empty items list, so callers can change
 * a returned list without touching another's.
 */
package helpquestions

import com.app.tgtg.R
import helptopics.HelpTopic

/** The questions about a parcel order. */
object HelpQuestions {
    fun myOrderFirstQuestion() = HelpTopic(R.string.helpdesk_question_not_arrived, null, "not_arrived")

    fun myOrderSecondQuestion() = HelpTopic(R.string.helpdesk_question_damaged, null, "damaged")

    fun myOrderThirdQuestion() = HelpTopic(R.string.helpdesk_question_missing_items, null, "missing_items")

    fun myOrderFourthQuestion() = HelpTopic(R.string.helpdesk_question_wrong_address, null, "wrong_address")

    fun myOrderFifthQuestion() = HelpTopic(R.string.helpdesk_question_cancel, null, "cancel")

    fun myOrderSixthQuestion() = HelpTopic(R.string.helpdesk_question_invoice, null, "invoice")

    fun myOrderSeventhQuestion() = HelpTopic(R.string.helpdesk_question_other, null, "other")
}
