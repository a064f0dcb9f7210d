/*
 * Shows the parcel order's overview: the item name, the price for the current quantity and the
 * address passed in as an argument. Its three buttons report to the parent fragment through
 * OrderOverViewListener, and confirm goes through ParentCallbackAction. If the payment methods
 * include Google Pay from the Adyen provider, the Adyen component checks whether it is available
 * and shows or hides the Google Pay label to match.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import callback.ActionConsumer
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress
import extensions.onClick
import extensions.setVisible
import paymentmapping.PaymentMethodMapper
import pricing.formatPrice

/**
 * The parcel checkout's order overview: the item, its price and the delivery address ("userAddress"),
 * to confirm, change or cancel; it tells whether Google Pay can pay.
 */
class AddressFormFragment : Fragment() {
    interface OrderOverViewListener {
        fun showAddressFragment()
        fun onAddressCancelled()
        fun onAddressSelected()
    }

    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.address_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent fragment must implement OrderOverViewListener, or this cast throws.
        val listener = parentFragment as OrderOverViewListener
        // The arguments must be set or requireArguments throws, but the address itself may be
        // missing.
        val address = requireArguments().getParcelable<UserAddress>("userAddress")
        view.findViewById<TextView>(R.id.tvItemName)!!.text = viewModel.item?.information?.name
        view.findViewById<TextView>(R.id.tvPrice)!!.text =
            viewModel.getPriceCalculation(viewModel.quantity)?.priceIncludingTaxes.formatPrice(1)
        // Null parts are dropped, and postal code and city share one line. For name "A", address1
        // "B", no address2, postal code "1000" and city "X", the text is "A", "B" and "1000 X" on
        // three lines.
        view.findViewById<TextView>(R.id.tvAddress)!!.text = listOfNotNull(address?.name, address?.address1, address?.address2,
            listOfNotNull(address?.postalCode, address?.city).joinToString(" ")).joinToString("\n")
        view.findViewById<View>(R.id.btnChangeAddress)!!.onClick { listener.showAddressFragment() }
        view.findViewById<View>(R.id.btnCancel)!!.onClick { listener.onAddressCancelled() }
        view.findViewById<View>(R.id.btnConfirm)!!.onClick(ParentCallbackAction(this))
        // Without an Adyen Google Pay method the method returns here, and the Google Pay label is
        // left as the layout has it.
        val googlePay = viewModel.getPaymentMethods().firstOrNull { it.paymentType == PaymentType.GOOGLEPAY && it.paymentProvider == "ADYEN" } ?: return
        // The availability answer arrives in a callback, which sets the label's visibility from
        // the Boolean it receives.
        @Suppress("UNCHECKED_CAST")
        GooglePayComponent.PROVIDER.isAvailable(requireActivity().application, PaymentMethodMapper.toPaymentMethod(googlePay),
            GooglePayConfiguration.Builder(requireContext()).build(),
            PaymentAvailabilityListener(this, googlePay, ActionConsumer<Boolean> { view.findViewById<View>(R.id.tvGooglePay)!!.setVisible(it) })
                as ComponentAvailableCallback<GooglePayConfiguration>)
    }
}
