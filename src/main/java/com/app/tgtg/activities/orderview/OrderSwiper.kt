package com.app.tgtg.activities.orderview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.abs

/** The collect slider: only a swipe that starts on the thumb moves it, a tap on the track does nothing. */
class OrderSwiper(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val thumbX = paddingLeft - thumbOffset + (thumb?.bounds?.centerX() ?: 0)
        if (event.action == MotionEvent.ACTION_DOWN && abs(event.x - thumbX) > (thumb?.bounds?.width() ?: 0)) return false
        return super.onTouchEvent(event)
    }
}
