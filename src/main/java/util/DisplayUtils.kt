/*
 * Gathers view, window, keyboard, connectivity and item-label helpers; of these, only the image
 * loader keeps state. loadImage puts a placeholder on the view, records in a weak map the URL that
 * view last asked for, and fetches the bytes on OkHttp's threads. The decoded bitmap is posted to
 * the main thread and shown only if the view still asks for that URL. The item texts, button
 * labels and backgrounds all branch on isAvailable, so a count of zero or below reads as sold out
 * in each of them. The top-level functions at the end forward to the object's methods.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.item.response.Item
import java.io.IOException
import java.util.WeakHashMap
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import utils.PickupFormatter

/** Sizes, windows, connectivity, errors, images and the item texts the screens show. */
object DisplayUtils {
    /**
     * Uses the system's density, not a context's; e.g. 10 dp at density 2.625 is 26.25, rounded to
     * 26.
     */
    @JvmStatic fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Heights are laid-out sizes, so a view not laid out yet adds 0.
     */
    @JvmStatic fun totalHeight(views: List<View>) = views.sumOf { it.height }

    /**
     * The layout params must be MarginLayoutParams or the cast throws; requestLayout is needed
     * because changing the params in place does not start a new layout pass.
     */
    @JvmStatic fun setTopMargin(view: View, margin: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
        view.requestLayout()
    }

    /**
     * Same precondition and relayout as setTopMargin.
     */
    @JvmStatic fun setBottomMargin(view: View, margin: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
        view.requestLayout()
    }

    /** Dims the window behind a popup that is showing. */
    @JvmStatic fun dimBehind(popup: PopupWindow) {
        // For a shown popup, the content's root view is the popup window's top view, whose params
        // are window params; before the popup shows, the cast fails.
        val container = popup.contentView.rootView
        val params = container.layoutParams as WindowManager.LayoutParams
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // Halfway between no dimming (0) and fully dark (1).
        params.dimAmount = 0.5f
        (popup.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(container, params)
    }

    @JvmStatic fun showNextPage(pager: ViewPager2) {
        // The setter scrolls smoothly to the page.
        pager.currentItem = pager.currentItem + 1
    }

    /**
     * With no active network the call gives null, which the comparison turns into false.
     */
    @JvmStatic fun isOnline(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    @JvmStatic fun showError(context: Context, error: Throwable) {
        // Any IOException, subclasses included, gets the connection message; every other error
        // gets the generic one.
        val message = if (error is IOException) R.string.generic_error_unable_to_connect_to_internet_please_try_again_later else R.string.generic_err_undefined_error
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic fun hideKeyboard(activity: Activity) {
        // With no focused view, the decor view's token is used, so the keyboard is hidden even
        // after focus is gone.
        val token = (activity.currentFocus ?: activity.window.decorView).windowToken
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }

    /** Leaving a screen with a text field: the keyboard goes with it. */
    @JvmStatic fun resetNavigation(activity: Activity) = hideKeyboard(activity)

    @JvmStatic fun setWindowColor(window: Window, activity: Activity, colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /**
     * Unwraps wrappers until it reaches an Activity or a non-wrapper; an application context ends
     * at a base that is not an Activity, so it yields null.
     */
    @JvmStatic fun getActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

    /**
     * False as soon as finish() has been called, not only after destruction.
     */
    @JvmStatic fun isUsable(activity: Activity) = !activity.isFinishing && !activity.isDestroyed

    /** Server time when the device clock's offset to the server is known. */
    @JvmStatic fun usesServerTime(context: Context) = PickupFormatter.serverTimeOffset != null

    /** The device's country when offered, else the first. */
    @JvmStatic fun pickDefaultCountry(context: Context, countries: ArrayList<Country>): Country {
        // Only the first configured locale counts. Its country code is matched case-insensitively,
        // so a device in US matches an isoCode of us. An empty list throws at countries[0].
        val deviceCountry = context.resources.configuration.locales[0].country
        return countries.firstOrNull { it.isoCode.equals(deviceCountry, true) } ?: countries[0]
    }

    @JvmStatic fun setStoreAndItemText(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int) {
        storeView.text = storeName
        // A null item name is formatted as an empty string; the quantity fills the first format
        // argument.
        itemView.text = context.getString(R.string.order_item_quantity, quantity, itemName ?: "")
    }

    @JvmStatic fun bindOrderSummary(context: Context, storeView: TextView, storeName: String?, itemView: TextView, itemName: String?, quantity: Int) =
        setStoreAndItemText(context, storeView, storeName, itemView, itemName, quantity)

    /**
     * One client for every image load, so the requests share its connection pool and threads.
     */
    private val images = OkHttpClient()
    /** The URL each view shows or waits for, so that a recycled view keeps only its latest picture. */
    private val shown = WeakHashMap<ImageView, String?>()

    /** The picture of [url] on the view; the placeholder until it has loaded, and for no URL or a failed load. */
    @JvmStatic fun loadImage(context: Context, url: String?, view: ImageView) {
        view.setImageResource(R.drawable.image_placeholder)
        // Recorded even for a null URL, so an older load still in flight for this view is dropped
        // when it arrives.
        shown[view] = url
        // A null or unparseable URL stops here, with the placeholder left in place.
        val address = url?.let { HttpUrl.parse(it) } ?: return
        images.newCall(Request.Builder().url(address).build()).enqueue(object : Callback {
            // A failed request leaves the placeholder.
            override fun onFailure(call: Call, e: IOException) = Unit

            override fun onResponse(call: Call, response: Response) {
                // Runs on OkHttp's thread, and use closes the body. An unsuccessful response, or
                // bytes that do not decode, gives null and keeps the placeholder.
                val bitmap = response.use { if (it.isSuccessful) BitmapFactory.decodeStream(it.body()!!.byteStream()) else null } ?: return
                // Views are touched only on the main thread. E.g. a recycled view asks for A, then
                // B: when A's bitmap arrives the map holds B, so A's bitmap is not shown.
                Handler(Looper.getMainLooper()).post { if (shown[view] == url) view.setImageBitmap(bitmap) }
            }
        })
    }

    @JvmStatic fun loadLogo(context: Context, url: String?, view: ImageView) = loadImage(context, url, view)

    /**
     * Zero or a negative count reads as unavailable.
     */
    @JvmStatic fun isAvailable(item: Item) = item.itemsAvailable > 0

    @JvmStatic fun shouldAdjustBottomNav(item: Item) = !isAvailable(item)

    /**
     * The item's name, else the store's name and branch, else an empty text.
     */
    @JvmStatic fun getTitle(context: Context, item: Item): CharSequence = item.information.name ?: item.store.storeNameAndBranch ?: ""

    /** "3 left", or "Available" without the count; "Sold out" when none are left. */
    @JvmStatic fun buildStatusText(context: Context, item: Item, withCount: Boolean): CharSequence = when {
        // Sold out is checked first, so a count of 0 never reaches the count text.
        !isAvailable(item) -> context.getString(R.string.item_status_sold_out)
        withCount -> context.getString(R.string.item_status_left, item.itemsAvailable)
        else -> context.getString(R.string.item_status_available)
    }

    /** A rounded label background: green while available, grey when sold out. */
    @JvmStatic fun buildBackground(context: Context, item: Item, radiusDp: Int): Drawable = GradientDrawable().apply {
        // The radius is given in dp and converted with the system density.
        cornerRadius = dpToPx(radiusDp).toFloat()
        setColor(ContextCompat.getColor(context, if (isAvailable(item)) R.color.brand_green_light else R.color.gray_light))
    }

    @JvmStatic fun buyButtonText(context: Context, item: Item, manufacturer: Boolean): CharSequence = context.getString(
        when {
            // Sold out wins over the manufacturer flag; otherwise manufacturer items get the buy
            // text and all others the reserve text.
            !isAvailable(item) -> R.string.item_status_sold_out
            manufacturer -> R.string.item_buy
            else -> R.string.item_reserve
        },
    )
}

/**
 * requireContext throws when the fragment is not attached.
 */
fun loadImage(fragment: Fragment, url: String?, view: ImageView) = DisplayUtils.loadImage(fragment.requireContext(), url, view)

fun Context.showError(error: Throwable) = DisplayUtils.showError(this, error)

fun Context.isNetworkAvailable() = DisplayUtils.isOnline(this)

val Context.isWifiNetworkEnabled get() = DisplayUtils.isOnline(this)

fun List<View>.totalHeight() = DisplayUtils.totalHeight(this)

/**
 * E.g. 8.dp at density 3 is 24 pixels.
 */
val Int.dp get() = DisplayUtils.dpToPx(this)
