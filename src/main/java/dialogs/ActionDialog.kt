package dialogs

import android.app.Dialog
import android.content.Context

/** A dialog whose confirm button (SharedClickListener kind 12) closes it and runs [onConfirm]. */
class ActionDialog(context: Context, @JvmField val onConfirm: Runnable) : Dialog(context)
