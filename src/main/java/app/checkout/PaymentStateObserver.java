/*
 * One Observer serves two streams of EmbeddedCheckoutFragment, with kind fixed at construction.
 * Kind 0 handles the result of removing a payment method: it removes the row from the adapter with
 * an animated transition, or shows a toast on failure. Other kinds decide what happens after a
 * Boolean result: open the manufacturer dialog, start payment with the selected or first method,
 * or hide loading and show the method picker.
 */
package app.checkout;

import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.PaymentMethods;

import app.payments.PaymentAdapter;

import app.databinding.CheckoutBinding;

import app.checkout2.CheckoutDialog;
import app.checkout2.LoadingPopup;

public final class PaymentStateObserver implements Observer {
    public final int kind;
    public final EmbeddedCheckoutFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    EmbeddedCheckoutFragment host = this.fragment;
                    kotlin.Pair removal = (kotlin.Pair) value;
                    // removal.first is the success flag and removal.second is the position of the removed
                    // row.
                    if ((Boolean) removal.getFirst()) {
                        CheckoutBinding binding = host.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        // A null transition means the default one, so the container animates the
                        // layout change caused by the removal below.
                        TransitionManager.beginDelayedTransition(binding.contentContainer, null);
                        PaymentAdapter adapter = host.getPaymentAdapter();
                        if (adapter != null) {
                            int position = ((Number) removal.getSecond()).intValue();
                            // A position of 1 or more removes that single row. Position 0 looks at
                            // the next row, and if that row is of type 1 both are removed, so [A,
                            // type-1 B, C] becomes [C].
                            if (position >= 1) {
                                // Each list change is followed by the matching notify call, so the
                                // adapter and the RecyclerView stay in step.
                                adapter.items.remove(position);
                                adapter.notifyItemRemoved(position);
                            } else if (adapter.items.get(position + 1).getItemType() == 1) {
                                // First entry is followed by a type-1 item: remove both together
                                adapter.items.remove(1);
                                adapter.items.remove(0);
                                adapter.notifyItemRangeRemoved(0, 2);
                            } else {
                                adapter.items.remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                        }
                        CheckoutBinding currentBinding = host.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
                        FrameLayout container = currentBinding.contentContainer;
                        // End the transitions still running on the container
                        TransitionManager.endTransitions(container);
                    } else {
                        // On failure the adapter is left unchanged and only a toast is shown.
                        Toast.makeText(host.requireContext(), host.getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT)
                                .show();
                    }
                    return;
                }
            default:
                {
                    EmbeddedCheckoutFragment host = this.fragment;
                    Boolean success = (Boolean) value;
                    // The manufacturer-dialog check takes priority over the Boolean value.
                    if (host.getViewModel().shouldShowManufacturerDialog()) {
                        FragmentActivity activity = host.getActivity();
                        // The dialog is shown once; a non-null checkoutDialog stops repeated
                        // emissions from opening another.
                        if (activity != null && host.checkoutDialog == null) {
                            (host.checkoutDialog = new CheckoutDialog(host)).show(activity.getSupportFragmentManager(), "Manufacture");
                        }
                    } else {
                        if (success) {
                            PaymentMethods selected = host.getViewModel().selectedPaymentMethod;
                            if (selected == null) {
                                // Falls back to the first listed method; an empty list throws
                                // IndexOutOfBoundsException here.
                                selected = (PaymentMethods) host.getViewModel().getPaymentMethodList().get(0);
                            }
                            // paymentStartTime is reset in both branches, before payment starts or
                            // the picker opens.
                            host.paymentStartTime = System.currentTimeMillis();
                            // The selection is stored in the view model before startPayment runs.
                            host.getViewModel().selectPaymentMethod(selected);
                            host.startPayment(selected);
                        } else {
                            LoadingPopup loadingPopup = host.loadingPopup;
                            if (loadingPopup != null) {
                                loadingPopup.hideLoading();
                            }
                            host.paymentStartTime = System.currentTimeMillis();
                            host.showPaymentMethodPicker();
                        }
                    }
                    return;
                }
        }
    }

    public PaymentStateObserver(EmbeddedCheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
