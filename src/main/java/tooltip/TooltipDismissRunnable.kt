package tooltip

import discover.DiscoverFragment

/** Kind 5: closes the preferences tooltip if it is still open. */
class TooltipDismissRunnable(private val fragment: DiscoverFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.tooltipPopup?.takeIf { it.isShowing }?.dismiss()
    }
}
