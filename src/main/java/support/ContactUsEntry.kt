package support

import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize

/** What the user contacts support about: an order, and the help topic chosen. */
@Parcelize
class ContactUsEntry(val order: Order?, val topic: String? = null) : Parcelable
