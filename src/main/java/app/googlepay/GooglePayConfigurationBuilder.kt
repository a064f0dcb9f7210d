/*
 * Builds the Adyen Google Pay configuration from a given amount and flag, taking the country code
 * from the pickup address of the store of the checkout view model's current item.
 */
package app.googlepay

import androidx.fragment.app.FragmentActivity
import app.checkout.EmbeddedCheckoutFragment
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayConfiguration

/** Google Pay's configuration for paying the checkout's item, in the country of its store. */
class GooglePayConfigurationBuilder(private val activity: FragmentActivity, private val checkout: EmbeddedCheckoutFragment) {
    /**
     * Any null link in that chain passes a null country code to the builder.
     */
    fun build(amount: Amount, existingPaymentMethodRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration.Builder(activity)
            .setAmount(amount)
            .setCountryCode(checkout.viewModel.item?.store?.storeLocation?.address?.pickupCountry_?.isoCode)
            .setExistingPaymentMethodRequired(existingPaymentMethodRequired)
            .build()
}
