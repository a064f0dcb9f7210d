package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import util.DisplayUtils

/** A click for [target]; [kind] 2: the details screen's action button shares its item. */
class ActionClickListener(private val target: Any, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = target as ManufacturerItemDetailsActivity
        activity.getViewModel().item.value?.let { activity.shareItem(it) }
    }
}

/** Offers the item's name and store to the apps that share text. */
fun Activity.shareItem(item: Item) {
    val text = getString(R.string.item_share_text, DisplayUtils.getTitle(this, item), item.store.storeNameAndBranch)
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
}
