/*
 * A parcelable badge pairing a type with a count. Its type supplies the icon and the string
 * resources for the label and title.
 */
package badge

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.tgtg.R
import kotlinx.parcelize.Parcelize

/** A store's achievement on its page: of a [type], reached [value] times. */
@Parcelize
data class StoreBadge(val type: Type, val value: Int) : Parcelable {
    /**
     * Each type holds three resource ids: icon, label and title.
     */
    enum class Type(@DrawableRes val icon: Int, @StringRes val label: Int, @StringRes val title: Int) {
        SAVED_MEALS(R.drawable.ic_favorite_quicktip, R.string.store_badge_saved_meals_label, R.string.store_badge_saved_meals_title),
    }

    @get:StringRes val title get() = type.title

    @DrawableRes fun iconRes() = type.icon

    /**
     * Only the label is resolved to text here; the title and icon stay as resource ids.
     */
    fun label(context: Context): CharSequence = context.getString(type.label)
}
