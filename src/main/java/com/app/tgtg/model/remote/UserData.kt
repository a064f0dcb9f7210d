package com.app.tgtg.model.remote

data class UserData(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val phoneCountryCode: String? = null,
    val countryCode: String? = null,
    val careersUrl: String? = null,
    @get:JvmName("isUserEmailVerified")
    var userEmailVerified: Boolean = false
) {
    /** The country the user is in, as an ISO code. */
    val countryIso get() = countryCode
}
