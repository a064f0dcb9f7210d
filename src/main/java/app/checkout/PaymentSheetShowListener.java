/*
 * Chooses the first payment state for the payment sheet when its dialog is shown, reading the
 * fragment's PaymentMethods. The provider name picks a BRAINTREE, VOUCHER or ADYEN branch. Then
 * providerType, the PaymentType or PaymentViewModel.typeIndex decide which PaymentState is written
 * to the view model's paymentState, which PaymentFragment.render observes. Adyen states carry a
 * PaymentMethod or StoredPaymentMethod built by PaymentMethodMapper, or the raw adyenPayload
 * string. A flag in the view model's savedState limits this to one start, and a resumed sheet is
 * left to PaymentFragment's checkPayment.
 */
package app.checkout;

import android.content.DialogInterface;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import paymentmapping.PaymentMethodMapper;

import paymentstate.AdyenActionPayloadState;
import paymentstate.AdyenBankState;
import paymentstate.AdyenComponentState;
import paymentstate.AdyenInstantState;
import paymentstate.AdyenPayloadState;
import paymentstate.AdyenRedirectState;
import paymentstate.AdyenSessionPayloadState;
import paymentstate.AdyenTokenPayloadState;
import paymentstate.AdyenVoucherPayloadState;
import paymentstate.AdyenWalletPayloadState;
import paymentstate.AdyenWalletState;
import paymentstate.BraintreeAlternateMethodState;
import paymentstate.BraintreeDefaultState;
import paymentstate.BraintreeFallbackState;
import paymentstate.BraintreeMethodState;
import paymentstate.BraintreeSavedMethodState;
import paymentstate.CardPaymentState;
import paymentstate.FakeDoorVoucherState;
import paymentstate.KnownSavedCardState;
import paymentstate.PaymentState;
import paymentstate.SavedBcmcCardState;
import paymentstate.StoredCardState;
import paymentstate.VoucherState;

import settings.UserSettings;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Posts the first payment state when the payment sheet is shown.
 */
public final class PaymentSheetShowListener implements DialogInterface.OnShowListener {

    /**
     * The sheet whose arguments, methods and view model this listener reads; set once by the
     * constructor.
     */
    public final PaymentFragment fragment;

    /**
     * Created in PaymentFragment.onCreateDialog with the fragment itself.
     */
    public PaymentSheetShowListener(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    // Starts the payment for the selected method once, unless the payment flow is being resumed.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PaymentFragment paymentFragment = this.fragment;
        // Throws NullPointerException when the fragment is null, before any state is read.
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        // paidHasBeenCalled is kept in the view model's savedState. An absent value counts as not
        // yet called.
        Boolean bool = (Boolean) paymentFragment.getPaymentViewModel().savedState.get("paidHasBeenCalled");
        // Example: on a first show the flag is null and resumePaymentFlow is missing, so the
        // payment starts. Once TRUE is stored, a later show does nothing, and a resumed sheet
        // never starts here.
        if ((bool == null ? true : !bool.booleanValue())
                && !paymentFragment.requireArguments().getBoolean("resumePaymentFlow", false)) {
            // Progress is shown before any state is posted, so observers start from a loading
            // screen.
            paymentFragment.showProgress();
            PaymentViewModel paymentViewModel = paymentFragment.getPaymentViewModel();
            PaymentMethods paymentMethods = paymentFragment.paymentMethods;
            // Throws if onViewCreated found no method in the arguments. In that case nothing is
            // posted and the flag stays unset.
            Intrinsics.checkNotNull(paymentMethods);
            Objects.requireNonNull(paymentViewModel);
            // The view model gets the same method the fragment holds, so render and the
            // authorization builders read this one.
            paymentViewModel.paymentMethods = paymentMethods;
            // A null or unknown provider posts no state, but the flag below is still set.
            String paymentProvider = paymentMethods.getPaymentProvider();
            if (paymentProvider != null) {
                // The hash compare is a fast path for a string switch. Each constant is acted on
                // only after equals confirms the provider name.
                int hashCode = paymentProvider.hashCode();
                // -1 stands for a null paymentType and matches no handled index.
                int typeIndex = -1;
                // The else branch of the first constant checks "ADYEN", the second's checks
                // "VOUCHER", and the innermost test checks "BRAINTREE". A name whose hash matches
                // but fails equals posts nothing, and so does any other name, lower-case spellings
                // included.
                if (hashCode != 62142399) {
                    if (hashCode != 1358174862) {
                        if (hashCode == 1866359668 && paymentProvider.equals("BRAINTREE")) {
                            // A saved Braintree method posts state only for mapping index 1. Any
                            // other type posts nothing.
                            if (Intrinsics.areEqual(paymentMethods.getProviderType(), "braintreeSavedPaymentMethod")) {
                                PaymentType paymentType = paymentMethods.getPaymentType();
                                // A null type keeps the index at -1, so no state is posted.
                                if ((paymentType != null
                                        ? PaymentViewModel.typeIndex(paymentType) : typeIndex) == 1) {
                                    // LiveData.setValue must run on the main thread, which is
                                    // where dialog show callbacks are delivered.
                                    paymentViewModel.getPaymentState().setValue(new BraintreeSavedMethodState(paymentMethods));
                                }
                            } else {
                                PaymentType paymentType = paymentMethods.getPaymentType();
                                if (paymentType != null) {
                                    // typeIndex keeps -1 for a null type, so none of the branches
                                    // below match.
                                    typeIndex = PaymentViewModel.typeIndex(paymentType);
                                }
                                // Only mapping indices 1, 2, 6 and 13 post a state. Other types
                                // are left without one.
                                if (typeIndex != 1) {
                                    if (typeIndex != 2) {
                                        if (typeIndex != 6) {
                                            if (typeIndex == 13) {
                                                paymentViewModel.getPaymentState().setValue(BraintreeFallbackState.INSTANCE);
                                            }
                                        } else {
                                            // Example: a type whose mapping index is 6 posts this
                                            // state with the method, while indices 2 and 13 post
                                            // shared singletons that carry no method.
                                            paymentViewModel.getPaymentState().setValue(new BraintreeAlternateMethodState(paymentMethods));
                                        }
                                    } else {
                                        paymentViewModel.getPaymentState().setValue(BraintreeDefaultState.INSTANCE);
                                    }
                                } else {
                                    paymentViewModel.getPaymentState().setValue(new BraintreeMethodState(paymentMethods));
                                }
                            }
                        }
                    } else if (paymentProvider.equals("VOUCHER")) {
                        // FAKE_DOOR gets its own state. Every other voucher type, null included,
                        // uses VoucherState.
                        if (paymentMethods.getPaymentType() == PaymentType.FAKE_DOOR) {
                            paymentViewModel.getPaymentState().setValue(new FakeDoorVoucherState(paymentMethods));
                        } else {
                            paymentViewModel.getPaymentState().setValue(new VoucherState(paymentMethods));
                        }
                    }
                } else if (paymentProvider.equals("ADYEN")) {
                    // A saved Adyen method posts only for CREDITCARD or BCMCCARD. Other types post
                    // nothing.
                    if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenSavedPaymentMethod")) {
                        if (paymentMethods.getPaymentType() == PaymentType.CREDITCARD) {
                            // A card listed in UserSettings' known identifiers posts
                            // KnownSavedCardState. A null or unknown identifier is mapped to a
                            // stored card.
                            if (paymentMethods.getCardIdentifier() != null
                                    && UserSettings.INSTANCE.getKnownCardIdentifiers().contains(paymentMethods.getCardIdentifier())) {
                                // This state carries the app's own PaymentMethods, not a mapped
                                // Adyen method.
                                paymentViewModel.getPaymentState().setValue(new KnownSavedCardState(paymentMethods));
                            } else {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                // The mapper turns the method into Adyen's StoredPaymentMethod.
                                // render handles StoredCardState by writing cardIdentifier into
                                // cardToken.
                                StoredPaymentMethod storedPaymentMethod = PaymentMethodMapper.toStoredPaymentMethod(paymentMethods);
                                paymentState.setValue(new StoredCardState(storedPaymentMethod));
                            }
                        } else if (paymentMethods.getPaymentType() == PaymentType.BCMCCARD) {
                            // A saved BCMC card skips the known-identifier check and always gets
                            // its own state.
                            paymentViewModel.getPaymentState().setValue(new SavedBcmcCardState(paymentMethods));
                        }
                    } else if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenPaymentMethod")) {
                        // A null type keeps typeIndex at -1, which falls through to default.
                        PaymentType paymentType = paymentMethods.getPaymentType();
                        // Payload cases (5 to 9 and 11) need a non-null adyenPayload or the check
                        // fails. Other cases map through PaymentMethodMapper. Unmatched indices
                        // post nothing.
                        switch (paymentType != null ? PaymentViewModel.typeIndex(paymentType)
                                : typeIndex) {
                            case 1: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                PaymentMethod paymentMethod = PaymentMethodMapper.toPaymentMethod(paymentMethods);
                                boolean showZipcode = paymentMethods.getShowZipcode();
                                // Only this state carries showZipcode alongside the mapped method.
                                paymentState.setValue(new CardPaymentState(paymentMethod, showZipcode));
                                break;
                            }
                            case 2: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                PaymentMethod paymentMethod = PaymentMethodMapper.toPaymentMethod(paymentMethods);
                                paymentState.setValue(new AdyenComponentState(paymentMethod));
                                break;
                            }
                            case 3: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                PaymentMethod paymentMethod = PaymentMethodMapper.toPaymentMethod(paymentMethods);
                                // Cases 1 to 4, 10 and 12 all build their state from the mapped
                                // Adyen PaymentMethod and differ only in the state class.
                                paymentState.setValue(new AdyenRedirectState(paymentMethod));
                                break;
                            }
                            case 4: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                PaymentMethod paymentMethod = PaymentMethodMapper.toPaymentMethod(paymentMethods);
                                paymentState.setValue(new AdyenWalletState(paymentMethod));
                                break;
                            }
                            case 5: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                String adyenPayload = paymentMethods.getAdyenPayload();
                                // A missing payload makes checkNotNull throw before any state is
                                // posted. The exception also leaves paidHasBeenCalled unset, so a
                                // later show tries again.
                                Intrinsics.checkNotNull(adyenPayload);
                                paymentState.setValue(new AdyenPayloadState(adyenPayload));
                                break;
                            }
                            case 6: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                String adyenPayload = paymentMethods.getAdyenPayload();
                                Intrinsics.checkNotNull(adyenPayload);
                                paymentState.setValue(new AdyenSessionPayloadState(adyenPayload));
                                break;
                            }
                            case 7: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                String adyenPayload = paymentMethods.getAdyenPayload();
                                Intrinsics.checkNotNull(adyenPayload);
                                paymentState.setValue(new AdyenActionPayloadState(adyenPayload));
                                break;
                            }
                            case 8: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                String adyenPayload = paymentMethods.getAdyenPayload();
                                Intrinsics.checkNotNull(adyenPayload);
                                paymentState.setValue(new AdyenWalletPayloadState(adyenPayload));
                                break;
                            }
                            case 9: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                String adyenPayload = paymentMethods.getAdyenPayload();
                                Intrinsics.checkNotNull(adyenPayload);
                                paymentState.setValue(new AdyenVoucherPayloadState(adyenPayload));
                                break;
                            }
                            case 10: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                PaymentMethod paymentMethod = PaymentMethodMapper.toPaymentMethod(paymentMethods);
                                paymentState.setValue(new AdyenBankState(paymentMethod));
                                break;
                            }
                            case 11: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                String adyenPayload = paymentMethods.getAdyenPayload();
                                Intrinsics.checkNotNull(adyenPayload);
                                paymentState.setValue(new AdyenTokenPayloadState(adyenPayload));
                                break;
                            }
                            case 12: {
                                androidx.lifecycle.MutableLiveData<PaymentState> paymentState = paymentViewModel.getPaymentState();
                                PaymentMethod paymentMethod = PaymentMethodMapper.toPaymentMethod(paymentMethods);
                                paymentState.setValue(new AdyenInstantState(paymentMethod));
                                break;
                            }
                            // The -1 from a null type lands here as well, and the flag below is
                            // still set.
                            default:
                                break;
                        }
                    }
                }
            }
            // Set after every branch, even one that posted nothing, so a later show of this dialog
            // won't start the payment again.
            paymentFragment.getPaymentViewModel().savedState.set("paidHasBeenCalled", Boolean.TRUE);
        }
    }
}
