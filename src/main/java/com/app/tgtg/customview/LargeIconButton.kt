package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A large button with an icon (its drawables) above its text. */
class LargeIconButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
