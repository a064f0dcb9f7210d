/*
 * Lists a help topic's sub-topics as rows, one per item. A tap on a row with no sub-items opens
 * ContactUsActivity with a ContactUsEntry of the page's order and the row's key. A tap on any
 * other row reopens this activity with that row as the new "faq", carrying the page's order along.
 * So each tap goes one level deeper until a leaf reaches contact us.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.customview.MenuItemView
import extensions.onClick
import helptopics.HelpTopic
import helptopics.HelpTopics
import support.ContactUsEntry

/** The help desk: a page's topics ("faq"; the general topics without it). A topic opens its questions, a question contact us. */
class ChooseQuestionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_question)
        // Without a "faq" extra, the root page is built here: the helpdesk title, no order, the
        // key "help" and every topic from HelpTopics.all().
        val faq = intent.getParcelableExtra("faq") ?: HelpTopic(R.string.helpdesk_title, null, "help", HelpTopics.all())
        findViewById<TextView>(R.id.title)!!.setText(faq.title)
        findViewById<View>(R.id.backButton)!!.onClick { onBackPressed() }
        val list = findViewById<LinearLayout>(R.id.questionList)!!
        for (topic in faq.items) {
            val row = MenuItemView(this)
            row.setTitle(topic.title)
            row.onClick {
                startActivity(
                    if (topic.items.isEmpty()) Intent(this, ContactUsActivity::class.java).putExtra("entryData", ContactUsEntry(faq.order, topic.key))
                    else Intent(this, ChooseQuestionActivity::class.java).putExtra("faq", HelpTopic(topic.title, faq.order, topic.key, topic.items))
                )
                // Rows slide in from the right, both for a deeper topic and for contact us.
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            list.addView(row)
        }
    }
}
