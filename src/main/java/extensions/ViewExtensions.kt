package extensions

import android.os.SystemClock
import android.view.View
import util.DisplayUtils

/** The helpers below, for Java and for qualified calls. */
object ViewExtensions {
    @JvmStatic fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic fun onClick(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun setClickAction(view: View, action: (View) -> Unit) = view.onClick(action)

    @JvmStatic fun setSafeClickListener(view: View, action: (View) -> Unit) = view.setSafeClickListener(action)
}

/** Shown (VISIBLE) or removed from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/** Like [onClick], but a click within a second of the last one handled is ignored. */
fun View.setSafeClickListener(action: (View) -> Unit) {
    var last = -SAFE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= SAFE_CLICK_INTERVAL) {
            last = now
            action(it)
        }
    }
}

private const val SAFE_CLICK_INTERVAL = 1000L

fun View.setMargins(top: Int) = DisplayUtils.setTopMargin(this, top)

fun Collection<*>?.isNotNullOrEmpty() = !isNullOrEmpty()

@JvmName("hasElements")
fun isNotNullOrEmpty(collection: Collection<*>?) = collection.isNotNullOrEmpty()
