/*
 * A country given by ISO code. Its display name comes from Locale, in the device's default
 * language.
 */
package com.app.tgtg.model.remote

import java.util.Locale

data class Country(val isoCode: String) {
    fun getDisplayName(): String = Locale("", isoCode).displayCountry
}
