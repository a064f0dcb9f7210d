/*
 * Builds an alert dialog from two string resource ids stored in its arguments.
 */
package app.checkout2

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** An error's "title" and "message" (string ids) with an OK button. */
class ErrorDialogFragment : DialogFragment() {
    /**
     * Builds the argument bundle under the same keys that onCreateDialog reads back.
     */
    class Args(@StringRes title: Int, @StringRes message: Int) {
        val bundle = bundleOf("title" to title, "message" to message)
    }

    /**
     * The arguments must be set or requireArguments throws; the OK button has no listener, so it
     * only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(requireArguments().getInt("title"))
        .setMessage(requireArguments().getInt("message"))
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
