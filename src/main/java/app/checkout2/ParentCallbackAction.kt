/*
 * A click handler that casts the form's parent fragment to OrderOverViewListener and reports an
 * address selection.
 */
package app.checkout2

import android.view.View

class ParentCallbackAction(private val owner: AddressFormFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (owner.parentFragment as AddressFormFragment.OrderOverViewListener).onAddressSelected()
    }
}
