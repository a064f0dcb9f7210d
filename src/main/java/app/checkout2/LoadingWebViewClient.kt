/*
 * Drives a custom WebView's loading indicator and page listener across page start and finish, and
 * keeps navigation inside the view. Both shouldOverrideUrlLoading overloads, one for newer API
 * levels and one for older ones, apply the same rule. A tel: link goes to WebView.dialNumber when
 * the device lacks telephony. Otherwise it opens the system dialer, after which the page is
 * reloaded.
 */
package app.checkout2

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

/**
 * [WebViewClient] for [webView].
 */
class LoadingWebViewClient(private val webView: WebView) : WebViewClient() {

    /**
     * Disables the loadingView after the page has finished loading and call the listener.
     */
    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        // The loading view is optional, and the page listener is told only after the superclass
        // has run.
        webView.loadingView?.let { it.visibility = View.GONE }
        super.onPageFinished(view, url)
        webView.pageListener?.onPageFinished()
    }

    /**
     * Enables the loadingView, then calls the listener.
     */
    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        webView.loadingView?.let { it.visibility = View.VISIBLE }
        super.onPageStarted(view, url, favicon)
        webView.pageListener?.onPageStarted()
    }

    /**
     * Handles tel: links; any other URL is loaded in the same view.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        return if (uri.toString().startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                // substring(4) drops the four-character tel: prefix, so tel:123 becomes 123.
                WebView.dialNumber(webView, uri.toString().substring(4))
            } else {
                val intent = Intent(Intent.ACTION_DIAL, uri)
                // Requires the custom view to have an activity, because the !! throws otherwise.
                webView.activity!!.startActivity(intent)
                view.reload()
            }

            true
        } else {
            // The URL is loaded here and true is returned, so every non-tel URL stays in this view
            // instead of going to another app.
            view.loadUrl(uri.toString())
            true
        }
    }

    /**
     * Handles tel: links; any other URL is loaded in the same view.
     */
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
        return if (url.startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                WebView.dialNumber(webView, url.substring(4))
            } else {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                webView.activity!!.startActivity(intent)
                view.reload()
            }
            true
        } else {
            view.loadUrl(url)
            true
        }
    }

    /**
     * Like the older overload below, this API 23 variant does nothing, so a failed load leaves the
     * page as it is.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: android.webkit.WebView, req: WebResourceRequest, err: WebResourceError) {}

    /**
     * Load errors are ignored.
     */
    override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {}
}
