/*
 * A parcelable address whose phone fields and address2 are var, so they can be filled in after the
 * address is built.
 */
package com.app.tgtg.model.remote.user.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A delivery address for a parcel order; country is the ISO country code. */
@Parcelize
data class UserAddress(
    val name: String?,
    val email: String?,
    var phoneCountryCode: String?,
    var phone: String?,
    val address1: String?,
    var address2: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?
) : Parcelable {
    /**
     * Builds an address with no phone, second line or state, all of which start null;
     * isoCountryCode goes into country.
     */
    constructor(name: String?, email: String?, address1: String?, city: String?, postalCode: String?, isoCountryCode: String?) :
        this(name, email, null, null, address1, null, city, null, postalCode, isoCountryCode)
}
