/*
 * Receives the payment component's availability check: when the method is available it stores the
 * fetched payment methods on the address form's view model, and in both cases passes the boolean
 * result on to the consumer.
 */
package app.checkout2;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import callback.ActionConsumer;

public final class PaymentAvailabilityListener implements ComponentAvailableCallback {
    public final AddressFormFragment fragment;
    public final PaymentMethods paymentMethods;
    public final ActionConsumer consumer;

    public PaymentAvailabilityListener(AddressFormFragment fragment, PaymentMethods paymentMethods, ActionConsumer consumer) {
        this.fragment = fragment;
        this.paymentMethods = paymentMethods;
        this.consumer = consumer;
    }

    @Override
    public final void onAvailabilityResult(boolean available, PaymentMethod paymentMethod, Configuration configuration) {
        if (available) {
            fragment.getViewModel().paymentMethods = paymentMethods;
        }
        // Called after the store, so on true the consumer can already read the methods; on false
        // the view model keeps its previous value.
        consumer.accept(available);
    }
}
