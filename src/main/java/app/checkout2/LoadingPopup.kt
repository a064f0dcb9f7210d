/*
 * Full-screen, non-focusable popup that shows a loading animation over an anchor view and dims
 * what lies behind it. showOverAnchor() checks that the anchor is usable before showing, then adds
 * the dim flag to the window's layout parameters. The loading flag tracks whether the popup is
 * showing, and both dismiss() and hideLoading() clear it.
 */
package app.checkout2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class LoadingPopup(val context: Context?) : PopupWindow(context) {
    val loadingView: TGTGLoadingView
    var loading = false

    init {
        val inflater = LayoutInflater.from(context)
        this.contentView = inflater.inflate(R.layout.loading_modal_view, null)
        loadingView = this.contentView.findViewById<View>(R.id.loadingAnimation) as TGTGLoadingView

        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        this.isFocusable = false
        this.isOutsideTouchable = false

        this.elevation = 20f

        // This later call replaces the white drawable set above, so the window background ends up
        // transparent.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showOverAnchor(anchorView: View?) {
        if (anchorView == null || anchorView.context == null || anchorView.context is Activity && (anchorView.context as Activity).isFinishing) {
            return
        }
        // A view without a window token is not attached, and showing a popup over it would throw.
        if (anchorView.windowToken == null || context == null) {
            return
        }
        this.showAtLocation(anchorView, Gravity.CENTER, 0, 0)

        // On API 23 and later, PopupWindow wraps the content in an extra background view, so the
        // window's root view is two levels up instead of one.
        val container: View?
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            container = this.contentView.parent.parent as View
        } else {
            container = this.contentView.parent as View
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams
        // Adds FLAG_DIM_BEHIND to the existing flags and sets a 0.6 dim amount; updateViewLayout
        // applies this to the shown window.
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.6f
        wm.updateViewLayout(container, p)

        loadingView.visibility = View.VISIBLE
        loading = true
    }

    fun show(anchorView: View?) = showOverAnchor(anchorView)

    fun hideLoading() {
        this.dismiss()
        loading = false
    }

    override fun dismiss() {
        super.dismiss()
        loading = false
    }

    /**
     * This reports the loading flag rather than the window's own state, so it turns false only
     * through hideLoading() or dismiss().
     */
    override fun isShowing(): Boolean {
        return loading
    }
}
