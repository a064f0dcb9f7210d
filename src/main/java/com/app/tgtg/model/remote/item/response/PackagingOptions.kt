/*
 * The packaging rules an item can have. trackingName returns each constant's own name; for
 * example, BAG_ALLOWED gives "BAG_ALLOWED".
 */
package com.app.tgtg.model.remote.item.response

enum class PackagingOptions {
    UNKNOWN,
    CANT_BRING_ANYTHING,
    BAG_ALLOWED,
    MUST_BRING_BAG,
    MUST_BRING_PACKAGING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED;

    val trackingName: String get() = name
}
