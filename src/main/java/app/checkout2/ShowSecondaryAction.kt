/*
 * Reveals the action form's footer; it runs when the sheet's grow animation ends.
 */
package app.checkout2

import android.view.View
import app.databinding.ActionFormBinding

class ShowSecondaryAction(private val binding: ActionFormBinding) : () -> Unit {
    override fun invoke() {
        binding.footerLayout.visibility = View.VISIBLE
    }
}
