/*
 * Single-method injection hook that HiltBottomSheetDialogFragment calls once on attach.
 */
package app.checkout;

public interface EmbeddedCheckoutFragmentInjector {
    void injectEmbeddedCheckoutFragment();
}
