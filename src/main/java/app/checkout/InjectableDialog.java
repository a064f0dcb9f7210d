package app.checkout;

/**
 * Cast target of generatedComponent() when PaymentFragment injects its members.
 */
public interface InjectableDialog {
    void injectMembers();
}
