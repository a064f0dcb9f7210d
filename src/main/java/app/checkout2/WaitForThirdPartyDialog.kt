/*
 * A full-screen, non-cancelable dialog shown while a third-party payment is pending. It fills its
 * layout from arguments: an optional logo resource, an optional name resource, and an orderId. The
 * cancel button opens a modal confirmation popup. The popup's negative button runs
 * CancelOrderAction, which reads listener and dialog from this fragment. onCreateView must build
 * binding before onViewCreated uses it, and onStart then stretches the window.
 */
package app.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.databinding.LoadingBinding
import extensions.onClick as setOnClick
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import animation.CompositionUpdater
import app.checkout2.ConfirmPopupBuilder as PopupBuilder
import com.app.tgtg.R

class WaitForThirdPartyDialog : DialogFragment() {

    /**
     * CancelOrderAction checks this first; when it is null, the host activity's type decides who
     * is told.
     */
    var listener: ThirdPartyCancelListener? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.wait_for_third_party_view, container, false)
        val animationLogo = view.requireChild<LottieAnimationView>(R.id.animationLogo)
        val btnCancel = view.requireChild<Button>(R.id.btnCancel)
        val descriptionBottom = view.requireChild<TextView>(R.id.description_bottom)
        val descriptionMiddle = view.requireChild<TextView>(R.id.description_middle)
        // These lookups discard their results but still require the views to exist, and each
        // throws with the resource name if its view is missing.
        view.requireChild<TextView>(R.id.description_top)
        val paymentLogo = view.requireChild<ImageView>(R.id.paymentLogo)
        view.requireChild<TextView>(com.appboy.R.id.title)
        view.requireChild<Guideline>(R.id.topGuideLine)
        view.requireChild<TextView>(R.id.tvHeader)
        binding = LoadingBinding(
                view as ConstraintLayout,
                animationLogo,
                btnCancel,
                descriptionBottom,
                descriptionMiddle,
                paymentLogo
        )

        return binding.root
    }

    // Finds a required child view and fails with the view's resource name when it is missing.
    private fun <T : View> View.requireChild(id: Int): T =
            findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog's window exists, and stretches it to fill the screen in
        // both directions.
        dialog?.let { it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    /**
     * Views are bound and ready at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back presses and touches outside the dialog no longer cancel it.
        isCancelable = false

        // With a logo argument, its drawable is shown; the card_outline default applies only if
        // that key holds a non-int. Without the argument, the logo is hidden but still takes up
        // its space.
        if (requireArguments().containsKey("logo")) {
            binding.paymentLogo.setImageResource(requireArguments().getInt("logo", R.drawable.card_outline))
        } else {
            binding.paymentLogo.visibility = View.INVISIBLE
        }
        if (requireArguments().containsKey("name")) {
            // name is a string resource id, and its text is passed to format for both description
            // strings.
            val name: String = requireContext().getString(requireArguments().getInt("name"))
            val middleString: String = requireContext().getString(R.string.waiting_third_party_description_middle).format(name)
            val bottomString: String = requireContext().getString(R.string.waiting_third_party_description_bottom).format(name)

            binding.descriptionMiddle.text = middleString
            binding.descriptionBottom.text = bottomString
        } else {
            // INVISIBLE rather than GONE keeps the layout's spacing.
            binding.descriptionMiddle.visibility = View.INVISIBLE
            binding.descriptionBottom.visibility = View.INVISIBLE
        }

        // Set up lottie animation
        @Suppress("UNCHECKED_CAST")
        LottieCompositionFactory.fromAsset(context, "logo_animation.json")
            .addListener(CompositionUpdater(this, 3) as LottieListener<LottieComposition>)

        // May be null; it is read once at setup and passed unchanged to CancelOrderAction.
        val orderId = requireArguments().getString("orderId")

        binding.btnCancel.setOnClick {
            // Show pop-up
            val message: String
            // Uses the same name lookup as above, so the popup message includes the name only when
            // that argument is present.
            if (requireArguments().containsKey("name")) {
                val name: String = requireContext().getString(requireArguments().getInt("name"))
                message = getString(R.string.waiting_third_party_popup_description).format(name)
            } else
                message = getString(R.string.waiting_third_party_popup_description)

            val popup = PopupBuilder(requireActivity())
            // requireView throws if the fragment has no view at the time of the click.
            popup.anchorView = requireView()
            popup.isModal = true
            popup.setTitle(R.string.waiting_third_party_popup_title)
            popup.message = message
            popup.setPositiveText(R.string.waiting_third_party_popup_positive_btn)
            popup.setPositiveAction(NoOpAction)
            popup.setNegativeText(R.string.waiting_third_party_popup_negative_btn)
            // The positive button runs NoOpAction, so only the negative choice cancels the order.
            popup.negativeAction = CancelOrderAction(this, orderId)
            popup.show()
        }
    }

    // Interface used to communicate upwards from dialog
    interface ThirdPartyCancelListener {
        /**
         * Receives the orderId argument, which may be null.
         */
        fun onCancel(orderId: String?)
    }
}
