/*
 * Returns the action form to its input state: content and footer are taken out of layout and the
 * form is shown.
 */
package app.checkout2

import android.view.View
import app.databinding.ActionFormBinding

class ResetViewsAction(private val binding: ActionFormBinding) : () -> Unit {
    override fun invoke() {
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        binding.formLayout.visibility = View.VISIBLE
    }
}
