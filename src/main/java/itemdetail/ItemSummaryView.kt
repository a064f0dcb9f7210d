/*
 * A text view whose bind replaces its text with the item's description; binding another item
 * overwrites it.
 */
package itemdetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.item.response.Item

/** What is in the item: its description. */
class ItemSummaryView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun bind(item: Item) {
        text = item.information.description
    }
}
