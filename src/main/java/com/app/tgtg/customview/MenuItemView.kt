/*
 * Builds a horizontal menu row in code. A vertical column holding the title and subtitle takes the
 * free width, followed by the value text and a small warning-colored dot. The init block copies
 * android:text from the XML attributes into the title and hides the subtitle and the dot.
 * setSubTitle and setExpiredPaymentBreadcrumb show them again. Each setter changes only its own
 * child view.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import util.DisplayUtils

/** A menu row: its title (android:text), an optional subtitle, a value on the right and a warning dot. */
class MenuItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val subTitle = TextView(context)
    private val value = TextView(context)
    private val breadcrumb = View(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The row is at least 56dp tall, converted to pixels.
        minimumHeight = DisplayUtils.dpToPx(56)
        // Only one attribute is requested, so index 0 is android:text. If the attribute is absent
        // the title stays empty. recycle frees the TypedArray once it has been read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            title.text = getText(0)
            recycle()
        }
        title.setTextColor(ContextCompat.getColor(context, R.color.basic_dark))
        subTitle.visibility = GONE
        breadcrumb.visibility = GONE
        breadcrumb.setBackgroundColor(ContextCompat.getColor(context, R.color.warning))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(title)
        texts.addView(subTitle)
        // A width of 0 with weight 1 gives the text column all the space left after the value and
        // the dot, which keeps those two at the end of the row.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value)
        // One 8dp pixel value sets the dot's width, its height and its start margin.
        val dot = DisplayUtils.dpToPx(8)
        addView(breadcrumb, LayoutParams(dot, dot).apply { marginStart = dot })
    }

    fun setTitle(@StringRes text: Int) = title.setText(text)

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setTitleContentDescription(text: String) {
        title.contentDescription = text
    }

    fun setSubTitle(text: String?) {
        subTitle.text = text
        // A null or empty text hides the subtitle so it takes no space; any other text shows it.
        subTitle.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setValue(text: String) {
        value.text = text
    }

    /** The dot that tells of an expired payment method. */
    fun setExpiredPaymentBreadcrumb(expired: Boolean) {
        // GONE takes the dot out of the layout, so the value moves to the row's end.
        breadcrumb.visibility = if (expired) VISIBLE else GONE
    }
}
