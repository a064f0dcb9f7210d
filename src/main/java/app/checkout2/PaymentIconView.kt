package app.checkout2

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import util.DisplayUtils
import util.loadImage

/** A payment method's icon in the checkout's row of accepted methods: a type's icon, or an icon's URL. */
class PaymentIconView(context: Context) : AppCompatImageView(context) {
    init {
        layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPx(36), DisplayUtils.dpToPx(24)).apply { marginEnd = DisplayUtils.dpToPx(8) }
    }

    constructor(context: Context, @DrawableRes icon: Int) : this(context) {
        setImageResource(icon)
    }

    constructor(context: Context, fragment: Fragment, url: String?) : this(context) {
        loadImage(fragment, url, this)
    }
}
