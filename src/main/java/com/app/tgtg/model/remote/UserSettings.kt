/*
 * Per-user settings from the server: expired-payment and manufacturer flags that can be changed in
 * place, plus a phone code suggestion, blog link and business flag.
 */
package com.app.tgtg.model.remote

data class UserSettings(
    var hasExpiredPaymentMethods: Boolean = false,
    var showManufacturerItems: Boolean = false,
    val phoneCountryCodeSuggestion: String? = null,
    val blogUrl: String = "",
    val businessUser: Boolean = false
)
