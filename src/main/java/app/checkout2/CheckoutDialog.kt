/*
 * A non-cancelable dialog that hosts the checkout address step. It shows a
 * CheckoutAddressFragment, passing the view model's item and any stored user address, and relays
 * that fragment's outcomes to a Listener. The view model is activity-scoped, so it is shared with
 * whoever opened the dialog. While the dialog is up it sets the activity's status bar to light
 * appearance, and it reverts this on dismiss. Confirming an address shows a loading popup and
 * hands the address to the view model, whose checkout events are observed while the view exists.
 */
package app.checkout2

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.checkout.LiveDataObserver
import app.databinding.CheckoutOrderParcelContainerBinding
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress

class CheckoutDialog(private val host: CheckoutDialog.Listener? = null) :
    DialogFragment(), CheckoutAddressFragment.AddressDetailsListener, AddressFormFragment.OrderOverViewListener {
    /** The checkout sheet that shows this dialog; made again after a rotation, the dialog finds it by its tag. */
    private val listener: Listener get() = host ?: parentFragmentManager.findFragmentByTag("CHECKOUT") as Listener

    private lateinit var binding: CheckoutOrderParcelContainerBinding
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    /**
     * Invoked on the first access of loadingPopup, so the popup uses the context the fragment has
     * at that moment.
     */
    private inner class LoadingPopupProvider : () -> LoadingPopup {
        override fun invoke(): LoadingPopup {
            return LoadingPopup(context)
        }

    }

    @JvmField
    val loadingPopup = lazy(LoadingPopupProvider())

    /**
     * This replacement slides in with an animation, unlike the first display in onViewCreated. The
     * address is put into the bundle only when it is non-null, so the key is left absent rather
     * than set to null.
     */
    override fun showAddressFragment() {
        val ft = childFragmentManager.beginTransaction()
        val fragment = CheckoutAddressFragment()
        val args = Bundle()
        args.putParcelable("item", viewModel.item)
        val userAddress = viewModel.userAddress
        if (userAddress != null) {
            args.putParcelable("userAddress", userAddress)
        }
        fragment.arguments = args
        ft.setCustomAnimations(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right, 0, 0)
        ft.replace(R.id.fragment_container, fragment)
        ft.commit()
    }

    override fun onAddressCancelled() {
        dismiss()
        // Reports failure after dismissing, so the host sees the dialog already closing.
        listener.onAddressResult(false)
    }

    override fun onAddressConfirmed(userAddress: UserAddress) {
        loadingPopup.value.showOverAnchor(binding.root)
        viewModel.updateAddress(userAddress)
    }

    override fun onAddressSelected() {
        dismiss()
        // Success is judged only by whether the view model holds a checkout result when the
        // address is selected.
        listener.onAddressResult(viewModel.checkoutResult != null)
    }

    override fun onBackClick() {
        dismiss()
        // Back ends the whole flow instead of reporting an address result.
        listener.onFlowFinished()
    }

    interface Listener {
        fun onFlowFinished()
        fun onAddressResult(success: Boolean)
        fun onCheckoutDialogClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.app.tgtg.R.style.manufacture_checkout_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.checkout_order_parcel_container, container, false)
        binding = CheckoutOrderParcelContainerBinding.bind(v)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Passing 0 as the value with the light-status-bar mask clears just that appearance bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity?.window?.decorView?.let {
                // Masks out only the light status bar flag and keeps every other visibility flag.
                it.systemUiVisibility = it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onError() {
        // Here the listener is told before dismissing, which is the reverse order of the other
        // handlers.
        listener.onFlowFinished()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity?.window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        getDialog()?.window?.run {
            setWindowAnimations(com.app.tgtg.R.style.waiting_third_party_popup_animation)
        }
        // Back presses and outside taps cannot close the dialog, so only the child fragment's
        // callbacks end it.
        isCancelable = false
        val ft = childFragmentManager.beginTransaction()
        val fragment = CheckoutAddressFragment()
        val args = Bundle()
        args.putParcelable("item", viewModel.item)
        val userAddress = viewModel.userAddress
        if (userAddress != null) {
            args.putParcelable("userAddress", userAddress)
        }
        fragment.arguments = args
        ft.replace(R.id.fragment_container, fragment)
        ft.commit()
        // Bound to the view lifecycle, so the observer stops when the dialog's view is destroyed.
        viewModel.checkoutEvent.observe(viewLifecycleOwner, LiveDataObserver(this, 11))
    }

}
