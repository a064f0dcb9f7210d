package util

import android.content.Context

object SelectionUtils {
    /** The entry that names the device's country or language, if the list has one. */
    @JvmStatic fun findSelected(context: Context, items: List<*>): Any? {
        val locale = context.resources.configuration.locales[0]
        return items.firstOrNull { it.toString() in setOf(locale.country, locale.displayCountry, locale.language, locale.displayLanguage) }
    }
}
