/*
 * A picture's URL and id, both optional, as a Parcelable.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Picture(val currentUrl: String?, val pictureId: String?) : Parcelable
