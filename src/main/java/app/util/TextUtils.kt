package app.util

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

fun isEmptyText(text: CharSequence?) = text.isNullOrEmpty()

/** What the checkout calls the item: its name, else a Surprise Bag. */
fun getItemCategoryCopy(context: Context?, item: Item): String? =
    item.information.name ?: context?.getString(R.string.checkout_item_category_default)
