package dialogs

import android.content.Context
import android.widget.ArrayAdapter

/** The entries of a pick-one list; [onClick] gets the tapped entry. */
class ListItemAdapter(context: Context, items: List<Any?>, val onClick: (Any?) -> Unit) :
    ArrayAdapter<Any?>(context, android.R.layout.simple_list_item_single_choice, items)
