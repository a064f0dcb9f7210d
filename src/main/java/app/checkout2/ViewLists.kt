/*
 * Makes every view in the list visible.
 */
package app.checkout2

import android.view.View

fun List<View>.showViews() = forEach { it.visibility = View.VISIBLE }
