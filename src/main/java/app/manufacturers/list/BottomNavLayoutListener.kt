package app.manufacturers.list

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ManufacturerDetailsBinding

/** Once the details screen's bottom bar is laid out, the content scrolls clear of it. */
class BottomNavLayoutListener(private val view: View, private val binding: ManufacturerDetailsBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.contentLayout.setPadding(0, 0, 0, view.height)
    }
}
