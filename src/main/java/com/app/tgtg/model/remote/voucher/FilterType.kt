/*
 * The kinds of voucher store filter, each paired with the string resource that names it.
 */
package com.app.tgtg.model.remote.voucher

import androidx.annotation.StringRes
import com.app.tgtg.R

enum class FilterType(@StringRes val filterString: Int) {
    WHITELIST(R.string.voucher_filter_whitelist),
    BLACKLIST(R.string.voucher_filter_blacklist),
    NONE(R.string.voucher_filter_none)
}
