/*
 * App-wide settings from the server: terms and privacy links, bank fee, phone code suggestion and
 * panic message. Each field is optional.
 */
package com.app.tgtg.model.remote

data class AppSettings(
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
    val manufacturerTermsUrl: String? = null,
    val bankTransactionFee: Double? = null,
    val phoneCountryCodeSuggestion: String? = null,
    val panicMessage: String? = null
)
