package itemlist

import android.app.Dialog
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.DiscoverSearchBinding
import dialogs.ListItemAdapter
import selection.ListSelectionState

/** A dialog to pick one entry of a list; LiveDataObserver kind 6 fills it and marks the entry that fits the device. */
class ItemListDialogFragment : DialogFragment() {
    @JvmField var binding: DiscoverSearchBinding? = null
    @JvmField var adapter: ListItemAdapter? = null
    private val selectionState = ListSelectionState()
    private var list: ListView? = null

    fun getSelectionState() = selectionState

    fun showSelection(selected: Any?) {
        list?.adapter = adapter
        adapter?.getPosition(selected)?.takeIf { it >= 0 }?.let { list?.setItemChecked(it, true) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = ListView(requireContext()).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }
        view.setOnItemClickListener { _, _, position, _ -> adapter?.onClick?.invoke(adapter?.getItem(position)) }
        list = view
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }
}

/** Takes the tapped entry as the selection and closes the dialog. */
class ItemClickListener(private val fragment: ItemListDialogFragment) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        fragment.getSelectionState().selected = item
        fragment.dismiss()
    }
}
