package itemdetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.item.response.Item
import util.DisplayUtils

/** How many of the item are left, or sold out. */
class ItemStatusView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun bind(item: Item) {
        text = DisplayUtils.buildStatusText(context, item, true)
    }
}
