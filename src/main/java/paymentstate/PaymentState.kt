package paymentstate

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods

/** How the payment sheet pays with the chosen method; posted once when the sheet opens. */
sealed class PaymentState

/** Paid by the server alone with the chosen method (voucher, known saved card). */
sealed class ServerPaymentState(val paymentMethods: PaymentMethods) : PaymentState()
class VoucherState(paymentMethods: PaymentMethods) : ServerPaymentState(paymentMethods)
class KnownSavedCardState(paymentMethods: PaymentMethods) : ServerPaymentState(paymentMethods)
class SavedBcmcCardState(paymentMethods: PaymentMethods) : ServerPaymentState(paymentMethods)

/** A payment method offered to test interest: it cannot pay. */
class FakeDoorVoucherState(val paymentMethods: PaymentMethods) : PaymentState()

/** A saved card that needs its security code. */
class StoredCardState(val storedPaymentMethod: StoredPaymentMethod) : PaymentState()

/** Paid through an Adyen component the sheet shows. */
sealed class AdyenMethodState(val paymentMethod: PaymentMethod) : PaymentState()
class CardPaymentState(paymentMethod: PaymentMethod, val showZipcode: Boolean) : AdyenMethodState(paymentMethod)
class AdyenComponentState(paymentMethod: PaymentMethod) : AdyenMethodState(paymentMethod)
class AdyenRedirectState(paymentMethod: PaymentMethod) : AdyenMethodState(paymentMethod)
class AdyenWalletState(paymentMethod: PaymentMethod) : AdyenMethodState(paymentMethod)
class AdyenBankState(paymentMethod: PaymentMethod) : AdyenMethodState(paymentMethod)
class AdyenInstantState(paymentMethod: PaymentMethod) : AdyenMethodState(paymentMethod)

/** Paid by the server with the method's Adyen payload. */
sealed class AdyenPayloadStates(val payload: String) : PaymentState()
class AdyenPayloadState(payload: String) : AdyenPayloadStates(payload)
class AdyenSessionPayloadState(payload: String) : AdyenPayloadStates(payload)
class AdyenActionPayloadState(payload: String) : AdyenPayloadStates(payload)
class AdyenWalletPayloadState(payload: String) : AdyenPayloadStates(payload)
class AdyenVoucherPayloadState(payload: String) : AdyenPayloadStates(payload)
class AdyenTokenPayloadState(payload: String) : AdyenPayloadStates(payload)

/** Paid through Braintree. */
sealed class BraintreeState : PaymentState()
class BraintreeSavedMethodState(val paymentMethods: PaymentMethods) : BraintreeState()
class BraintreeMethodState(val paymentMethods: PaymentMethods) : BraintreeState()
class BraintreeAlternateMethodState(val paymentMethods: PaymentMethods) : BraintreeState()
object BraintreeDefaultState : BraintreeState()
object BraintreeFallbackState : BraintreeState()
