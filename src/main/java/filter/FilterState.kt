package filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the item lists show: when enabled, only the chosen categories and pickup times. ItemListFragment takes it as "FILTER". */
@Parcelize
data class FilterState(
    @JvmField var enabled: Boolean = false,
    val itemCategories: ArrayList<String> = ArrayList(),
    val collectionTimes: ArrayList<String> = ArrayList()
) : Parcelable
