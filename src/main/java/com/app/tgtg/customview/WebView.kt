package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import app.checkout2.LoadingWebViewClient
import util.DisplayUtils

/** The app's web view: [loadingView] shows while a page loads, [pageListener] hears of it, tel: links dial (LoadingWebViewClient). */
class WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.webkit.WebView(context, attrs) {
    interface PageListener {
        fun onPageStarted()

        fun onPageFinished()
    }

    var pageListener: PageListener? = null
    var loadingView: View? = null
    val activity get() = DisplayUtils.getActivity(context)

    fun setLoadingCallback(listener: PageListener) { pageListener = listener }

    fun setProgressView(view: View) { loadingView = view }

    init {
        webViewClient = LoadingWebViewClient(this)
    }

    companion object {
        /** A device that cannot call shows the number instead. */
        @JvmStatic fun dialNumber(view: WebView, number: String) = Toast.makeText(view.context, number, Toast.LENGTH_LONG).show()
    }
}
