/*
 * Builds intents for the item, store, home, help and browser screens and starts them from the
 * given activity. Every method is stateless and only starts activities, so the order of calls does
 * not matter. The item launch picks its screen from the openedFrom string and passes every
 * argument as an extra, nulls included. openWebView and openWebPage both hand off to the Activity
 * extension at the end, which wraps a view intent for the URL in a system chooser titled by the
 * string resource.
 */
package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** Opens the item, store, home, help and web screens. */
object ItemDetailLauncher {
    /** A manufacturer's item opens its own details screen; the others open the item screen. */
    fun launch(
        activity: Activity,
        itemId: String,
        storeId: String?,
        openedFrom: String,
        page: Int? = null,
        screenName: String? = null,
        fillerType: String? = null,
    ) {
        // Only the exact string "MANUFACTURER" picks the manufacturer screen; "UPSELL" or
        // "manufacturer" both open ItemViewActivity.
        val screen = if (openedFrom == "MANUFACTURER") ManufacturerItemDetailsActivity::class.java else ItemViewActivity::class.java
        activity.startActivity(
            Intent(activity, screen)
                .putExtra("item_id", itemId)
                .putExtra("store_id", storeId)
                .putExtra("openedFrom", openedFrom)
                .putExtra("page", page)
                .putExtra("screenName", screenName)
                .putExtra("fillerType", fillerType),
        )
    }

    /** The store page. */
    @JvmStatic fun launch(activity: Activity, storeId: String?) {
        // Only store_id is put, so the item screen gets no item_id extra here.
        activity.startActivity(Intent(activity, ItemViewActivity::class.java).putExtra("store_id", storeId))
    }

    /** Leaves a screen that is the task root for the home screen. */
    @JvmStatic fun launch(activity: Activity) = openHome(activity)

    @JvmStatic fun openHome(activity: Activity) {
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so MainActivity is
        // left as its only screen and Back then leaves the app.
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @JvmStatic fun openHelp(activity: Activity) {
        activity.startActivity(Intent(activity, ChooseQuestionActivity::class.java))
        // Called right after startActivity so that the slide from right to left applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    @JvmStatic fun openWebView(activity: Activity, key: String, url: String, @StringRes title: Int) = activity.openWebView(key, url, title)

    @JvmStatic fun openWebPage(activity: Activity, key: String, url: String, @StringRes title: Int) = activity.openWebView(key, url, title)

    @JvmStatic fun findChildView(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}

/** Opens [url] (the page under [key], titled [title]) in the browser. */
fun Activity.openWebView(key: String, url: String, @StringRes title: Int) {
    // The key argument is not used; the chooser lists the apps that can show the URL, with the
    // title string as its heading.
    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), getString(title)))
}
