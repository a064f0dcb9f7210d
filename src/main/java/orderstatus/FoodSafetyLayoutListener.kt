package orderstatus

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible

/** Once the food-safety text is laid out, shows its "read more" button only if the text is cut short. */
class FoodSafetyLayoutListener(
    private val layout: View,
    private val safetyTextView: TextView,
    private val safetyButtonView: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textLayout = safetyTextView.layout ?: return
        safetyButtonView.isVisible = textLayout.lineCount > 0 && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
    }
}
