package app.checkout

import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.adyen.checkout.components.GenericComponentState
import com.app.tgtg.R

/** The payment sheet's pay button with an Adyen component: pays once the component's input is valid. */
class IdealSubmitAction(private val fragment: PaymentFragment, private val state: GenericComponentState) : (View) -> Unit {
    override fun invoke(view: View) {
        if (state.isValid) fragment.submitAuthorizationPayload(fragment.viewModel.authorizationFor("adyenComponentPayload"))
    }
}

/** Biometrics accepted: the fingerprint confirms the saved card ([card]), which this device then pays with unasked. */
class PaymentTokenAction(private val fragment: PaymentFragment, private val card: String) : () -> Unit {
    override fun invoke() {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = fragment.payWithKnownCard(card)

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = fragment.handleAuthorizationFailure()
        }
        BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragment.getString(R.string.checkout_enble_biometrics_title))
                .setNegativeButtonText(fragment.getString(R.string.checkout_enble_biometrics_btn_no))
                .build())
    }
}

/** Biometrics declined: the saved card pays with its security code, or another method is chosen. */
class StoreBiometricCardAction(private val fragment: PaymentFragment, card: String) : () -> Unit {
    override fun invoke() {
        val stored = fragment.viewModel.getStoredToken()
        if (stored != null) fragment.useSavedToken(stored) else fragment.showPaymentOptions()
    }
}
