package com.app.tgtg.model.remote

/** The user's recommendation preferences: whether they apply, and the categories, diets and pickup times chosen. */
data class UserItemPreferences(
    var enabled: Boolean = false,
    val itemCategories: ArrayList<String> = ArrayList(),
    var dietCategories: ArrayList<String> = ArrayList(),
    val collectionTimeRanges: ArrayList<String> = ArrayList()
)
