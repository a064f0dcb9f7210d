/*
 * Single-method injection hook that HiltBottomSheetDialogWrapper calls once on attach.
 */
package app.checkout;

public interface PaymentFragmentInjector {
    void injectPaymentFragment();
}
