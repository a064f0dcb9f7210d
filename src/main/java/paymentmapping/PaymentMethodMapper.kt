/*
 * Turns the server's payment method records into Adyen component models by deserializing the Adyen
 * JSON payload each record carries.
 */
package paymentmapping

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

/** The server's payment methods as Adyen's models. */
object PaymentMethodMapper {
    /**
     * A null payload becomes an empty JSON object, so JSONObject is never given null.
     */
    @JvmStatic fun toPaymentMethod(method: PaymentMethods): PaymentMethod =
        PaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload ?: "{}"))

    @JvmStatic fun toStoredPaymentMethod(method: PaymentMethods) = StoredPaymentMethod()
}
