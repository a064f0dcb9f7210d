package helptopics

import android.os.Parcelable
import androidx.annotation.StringRes
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize

/** A help desk page ([title], about [order]): its topics or questions; one without them is a question, answered by contacting support. */
@Parcelize
class HelpTopic(
    @StringRes val title: Int,
    val order: Order?,
    val key: String,
    val items: ArrayList<HelpTopic> = arrayListOf(),
    val level: Int = 1,
) : Parcelable
