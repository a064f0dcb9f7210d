/*
 * Full-screen dialog that offers to continue a payment with or without a voucher and reports the
 * choice to its parent fragment. The arguments give the payment method name for the title, an icon
 * for the image, and whether vouchers are enabled. When they are not, the voucher text and the
 * negative button are hidden and the OK button gets different text. Results go through the
 * Listener interface, which the parent fragment has to implement for the buttons to act.
 */
package app.checkout2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.FakeDoorWithVoucherPopupBinding
import com.app.tgtg.R
import extensions.onClick
import logging.AppLogger
import util.loadImage

class VoucherPopupFragment : DialogFragment() {

    private lateinit var binding: FakeDoorWithVoucherPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FakeDoorWithVoucherPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window animations are set here because the dialog and its window exist by the time the
        // view is created.
        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        val paymentMethodName = requireArguments().getString("paymentMethodName")
        val paymentMethodIcon = requireArguments().getString("paymentMethodIcon")
        // A missing flag counts as false, which gives the no-voucher layout.
        val enableVouchers: Boolean =
            requireArguments().getBoolean("enableVouchers", false)

        AppLogger.log("NAme -> $paymentMethodName")
        binding.title.text = String.format(
            getString(R.string.ape_main_title), paymentMethodName
        )
        // INVISIBLE keeps the hidden views' space so the layout does not shift, and the button is
        // also disabled so it cannot be tapped.
        if (!enableVouchers) {
            binding.voucherInfo.visibility = View.INVISIBLE
            binding.negativeBtn.visibility = View.INVISIBLE
            binding.negativeBtn.isEnabled = false
            binding.negativeBtn.isClickable = false
            binding.okBtn.text = getString(R.string.ape_ok_btn_no_voucher)
        }

        // requireParentFragment throws if this dialog was not added from a fragment's child
        // fragment manager.
        loadImage(
            requireParentFragment(),
            paymentMethodIcon,
            binding.paymentIcon
        )

        binding.okBtn.onClick {
            // If the parent is not a Listener, the tap does nothing and the dialog stays open.
            if (requireParentFragment() is Listener) {
                // With vouchers enabled, OK means continuing with a voucher; otherwise OK is the
                // only way on, continuing without one.
                if (enableVouchers) {
                    (requireParentFragment() as Listener).onContinueWithVoucher()
                } else {
                    (requireParentFragment() as Listener).onContinueWithoutVoucher()
                }
                dismiss()
            }
        }

        binding.negativeBtn.onClick {
            if (requireParentFragment() is Listener) {
                (requireParentFragment() as Listener).onContinueWithoutVoucher()
                dismiss()
            }
        }
        (parentFragment as? Listener)?.onVoucherPopupShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only a cancel, such as back or an outside tap, reports closed; the buttons use dismiss(),
     * which does not call onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? Listener)?.onVoucherPopupClosed()
    }

    /**
     * Callbacks the parent fragment implements to receive the popup's state and the user's choice.
     */
    interface Listener {
        fun onContinueWithVoucher()
        fun onContinueWithoutVoucher()
        fun onVoucherResult(voucherAPESelected: Boolean)
        fun onVoucherPopupShown()
        fun onVoucherPopupClosed()
    }
}
