/*
 * Delivers LiveData updates to one of several screens, picked by kind. The target field is the
 * receiving screen, and each update is cast to the type its branch expects. Most branches first
 * check that the screen or its view binding is usable, then push the value into views, navigation,
 * adapters or user settings. Any kind without its own case, including values above 9, is handled
 * as an email-settings update for the profile-edit screen. Each kind must be paired with a target
 * and a LiveData of matching types, or the casts throw ClassCastException.
 */
package app.observers;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.checkout.IdealSubmitAction;
import app.checkout.PaymentFragment;

import app.checkout2.ConfirmPopupBuilder;
import app.checkout2.SnackbarBuilder;

import app.databinding.EditDataBinding;
import app.databinding.FragmentDiscoverBinding;
import app.databinding.ItemDetailsBinding;
import app.databinding.ItemViewBinding;

import discover.DiscoverFragment;

import app.itemview.listeners.FavoriteClickListener;

import app.morestuff.MoreStuffFragment;

import app.order.db.UserSession;

import app.orderview.OrderAdapter;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.status.model.StatusResponse;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.model.remote.UserSettings;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.user.response.Impact;

import events.PaymentEvent;

import app.payment.PaymentMethodItem;

import profileedit.EmailChangeDialogListener;

import itemdetail.ItemDetailView;

import app.profile.email.EmailSettingsState;

import navigation.ItemDetailLauncher;

import navigation.NavigateEvent;
import navigation.NavigationEvent;

import kotlin.jvm.internal.Intrinsics;

import paging.PagingList;

import extensions.ViewExtensions;

import java.util.Arrays;
import java.util.List;

// Forwards LiveData updates to the owner selected by kind
public final class ObserverDispatcher
implements Observer
{
	/**
	 * Picks the branch in onChanged. It is fixed at construction.
	 */
	public final int kind;
	/**
	 * The screen or component that receives the update. Its type must match kind.
	 */
	public final Object target;

	@Override
	public final void onChanged(final Object update) {
		switch (this.kind)
		{
			case 0:
				final QRCodeComponent qrCodeComponent = (QRCodeComponent)this.target;

				{
					final StatusResponse statusResponse = (StatusResponse)update;

					// Passes the component and the received status response to the component's
					// static handler.
					QRCodeComponent.o(qrCodeComponent, statusResponse);

				};

			break;

			case 1:
				final PaymentFragment paymentFragment = (PaymentFragment)this.target;

				{
					final GenericComponentState state = (GenericComponentState)update;

					Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
					// Updates arriving after the fragment's view is gone are dropped, so the
					// binding is never touched without a view.
					if (paymentFragment.getView() != null) {
						ItemDetailsBinding paymentBinding = paymentFragment.binding;
						Intrinsics.checkNotNull(paymentBinding);
						// The pay button is enabled only while the component state is valid.
						paymentBinding.btnPay.setEnabled(state.isValid());
						paymentBinding = paymentFragment.binding;
						Intrinsics.checkNotNull(paymentBinding);
						Button payButton = paymentBinding.btnPay;
						Intrinsics.checkNotNullExpressionValue(payButton, "binding.btnPay");
						// Each update installs a new click action that captures this state, so
						// pressing pay submits the most recent state received.
						ViewExtensions.setClickAction(payButton, new IdealSubmitAction(paymentFragment, state));
					}

				};

			break;

			case 2:
				final ItemViewActivity itemViewActivity = (ItemViewActivity)this.target;
				{
					final List brandsList = (List)update;
					Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
					// A null or empty list changes nothing. The section is not hidden again, so it
					// keeps whatever visibility it had before.
					if ((brandsList != null) && (!brandsList.isEmpty())) {
						final ItemViewBinding itemBinding = itemViewActivity.binding;
						if (itemBinding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						} else {
							final View nearByStoresView = itemBinding.nearByStoresView;
							Intrinsics.checkNotNullExpressionValue(nearByStoresView, "nearByStoresView");
							nearByStoresView.setVisibility(View.VISIBLE);
							final ItemDetailView detailView = itemBinding.nearByStoresView;
							final Object value = itemViewActivity.getViewModel().item.getValue();
							// Requires the view model's item to be loaded already. Otherwise
							// NullPointerException is thrown before the list is bound.
							Intrinsics.checkNotNull(value);
							final Item item = (Item)value;
							detailView.setItem(item);
							itemBinding.nearByStoresView.setData(brandsList);
							itemBinding.nearByStoresView.setOnFavoriteClick(new FavoriteClickListener(itemViewActivity));
						}
					}

				};

			break;

			case 3:
				final TermsAccessActivity termsActivity = (TermsAccessActivity)this.target;

				{
					final NavigationEvent it = (NavigationEvent)update;

					Intrinsics.checkNotNullParameter(termsActivity, "this$0");
					// Only NavigateEvent values act; any other event type is ignored.
					if (it instanceof NavigateEvent) {
						termsActivity.startActivity(((NavigateEvent)it).createIntent(termsActivity));
						termsActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
							R.anim.slide_out_from_right_to_left);
						// The task is cleared only after the new activity is started, so the
						// backstack below it is finished and the started screen remains.
						if (((NavigateEvent)it).clearTask) {
							termsActivity.finishAffinity();
						}
					}

				};

			break;

			case 4:
				final DiscoverFragment discoverFragment = (DiscoverFragment)this.target;

				{
					final Boolean upToDate = (Boolean)update;

					Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
					// Only an explicit false triggers a refresh and hides the loading view. Null
					// and true leave the screen as it is.
					if (upToDate != null && !upToDate.booleanValue()) {
						discoverFragment.refresh();
						FragmentDiscoverBinding discoverBinding = discoverFragment.binding;
						Intrinsics.checkNotNull(discoverBinding);
						discoverBinding.loadingView.setVisibility(View.GONE);
					}

				};

			break;

			case 5:
				final ManufacturerItemDetailsActivity detailsActivity = (ManufacturerItemDetailsActivity)this.target;

				{
					final Boolean loaded = (Boolean)update;

					Intrinsics.checkNotNullParameter(detailsActivity, "this$0");
					// A null value is ignored. False shows an error toast and then still closes
					// the screen, while true closes it without a toast.
					if (loaded != null) {
						if (!loaded.booleanValue()) {
							Toast.makeText(detailsActivity,
								detailsActivity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show();
						}

						if (!detailsActivity.isFinishing()) {
							// When this activity is the task root, home is opened instead of
							// finishing, so the task is not left empty.
							if (detailsActivity.isTaskRoot()) {
								ItemDetailLauncher.openHome(detailsActivity);
							} else {
								detailsActivity.finish();
							}
						}
					}

				};

			break;

			case 6:
				final MoreStuffFragment moreFragment = (MoreStuffFragment)this.target;

				{
					final Impact impact = (Impact)update;

					Intrinsics.checkNotNullParameter(moreFragment, "this$0");
					// A null impact keeps the previously shown values.
					if (impact != null) {
						moreFragment.setImpact(impact);
					}

				};

			break;

			case 7:
				final OrderActivity orderActivity = (OrderActivity)this.target;

				{
					final Boolean enabled = (Boolean)update;

					Intrinsics.checkNotNullParameter(orderActivity, "this$0");
					OrderAdapter orderAdapter = orderActivity.orderAdapter;
					// The flag must be non-null. A null update throws here before the adapter is
					// touched.
					Intrinsics.checkNotNullExpressionValue(enabled, "it");
					orderAdapter.enabled = enabled.booleanValue();
					orderAdapter = orderActivity.orderAdapter;
					// Rebinding is requested only when the adapter has rows. With zero items, only
					// the flag is stored.
					if (orderAdapter.getItemCount() > 0) {
						orderAdapter.notifyDataSetChanged();
					}

				};

			break;

			case 8:
				final PurchaseSuccessActivity successActivity = (PurchaseSuccessActivity)this.target;

				{
					final Intent intentShare = (Intent)update;

					Intrinsics.checkNotNullParameter(successActivity, "this$0");
					// Opens the system chooser for the share intent with an empty title, and its
					// result returns under request code 123.
					successActivity.startActivityForResult(Intent.createChooser(intentShare, ""), 123);

				};

			break;

			case 9:
				final PaymentDetailActivity paymentMethodsActivity = (PaymentDetailActivity)this.target;
				{
					final PaymentEvent event = (PaymentEvent)update;

					Intrinsics.checkNotNullParameter(paymentMethodsActivity, "this$0");
					// The event's first value reports success as a Boolean. Its second value is
					// the removed row's index as a Number.
					if (((Boolean)event.first).booleanValue()) {
						final PagingList<PaymentMethodItem> methods = paymentMethodsActivity.paymentMethods;
						if (methods != null) {
							methods.removeItem(((Number)event.second).intValue());
						}

						final PagingList<PaymentMethodItem> remaining = paymentMethodsActivity.paymentMethods;
						// Stays false when the list is null. It is true only when a list exists
						// and is now empty, as in one method at index 0 removed, leaving a count
						// of 0.
						boolean isEmpty;
						if (remaining == null) {
							isEmpty = false;
						} else {
							isEmpty = remaining.getItemCount() == 0;
						}

						paymentMethodsActivity.showEmptyState(isEmpty);
						final UserSettings settings = UserSession.instance.getUserSettings();
						final PagingList<PaymentMethodItem> current = paymentMethodsActivity.paymentMethods;
						// Uses the same test as the empty state: a non-null list with zero items
						// stores true in the session's user settings, and anything else stores
						// false.
						boolean hasExpired;
						if ((current != null) && (current.getItemCount() == 0)) {
							hasExpired = true;
						} else {
							hasExpired = false;
						}

						settings.setHasExpiredPaymentMethods(hasExpired);
						final SnackbarBuilder snackbar = new SnackbarBuilder(paymentMethodsActivity);
						snackbar.setMessage(R.string.payment_method_snack_card_removed);
						snackbar.activity = paymentMethodsActivity;
						snackbar.show();
					} else {
						paymentMethodsActivity.showError(R.string.payment_methods_toast_unknown_error);
					}

				};

			break;

			default:
				final EditDataActivity editActivity = (EditDataActivity)this.target;

				{
					// A null state is ignored entirely.
					final EmailSettingsState state = (EmailSettingsState)update;

					Intrinsics.checkNotNullParameter(editActivity, "this$0");
					if (state != null) {
						// String.valueOf turns a null address into the text null rather than
						// throwing.
						final String currentEmail = String.valueOf(state.data.getCurrent_email());
						final String pendingEmail = String.valueOf(state.data.getPending_email());
						EditDataBinding binding = editActivity.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}

						final boolean isEmailEmpty;
						if (binding.emailInput.getText().toString().length() == 0) {
							isEmailEmpty = true;
						} else {
							isEmailEmpty = false;
						}

						// The current address is filled in only when the input is empty, so text
						// the user has already typed is kept.
						if (isEmailEmpty) {
							editActivity.fillCurrentEmail(currentEmail);
						}

						final String status = state.data.getStatus();
						// Three statuses are handled, and each acts only on result 2 or 1. Any
						// other status or result leaves the screen unchanged.
						if (Intrinsics.areEqual(status, "VERIFY_EMAIL_CHANGE")) {
							// For example, with result 2 the dialog text is formatted with the
							// address currently typed in the input. The dialog cannot be cancelled
							// by dismissal, and its buttons go to the change listener.
							if (state.result == 2) {
								String dialogText = editActivity.getResources().getString(R.string.email_change_pending_dialog_description);
								Intrinsics.checkNotNullExpressionValue(dialogText, "resources.getString(R.st…nding_dialog_description)");
								dialogText = String.format(dialogText, Arrays.copyOf(new Object[]{
													binding.emailInput.getText().toString()
												}, 1));
								Intrinsics.checkNotNullExpressionValue(dialogText, "format(format, *args)");
								final ConfirmPopupBuilder dialog = new ConfirmPopupBuilder(editActivity);
								dialog.setTitle(R.string.email_change_pending_dialog_title);
								dialog.message = dialogText;
								dialog.setPositiveText(R.string.email_change_pending_dialog_confirmation);
								dialog.setNegativeText(R.string.email_change_pending_dialog_cancel);
								dialog.cancelable = false;
								dialog.listener = new EmailChangeDialogListener(editActivity);
								dialog.show();
							} else if (state.result == 1) {
								// The binding is re-read and checked before each use, throwing if
								// it was never initialized.
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								final LinearLayout verifyLayout = binding.verifyEmailLayout;
								Intrinsics.checkNotNullExpressionValue(verifyLayout, "binding.verifyEmailLayout");
								ViewExtensions.setVisible(verifyLayout, true);
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								final Button cancelButton = binding.cancelEmailBtn;
								Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.cancelEmailBtn");
								ViewExtensions.setVisible(cancelButton, true);
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								// Puts the current address back into the input while the
								// description names the pending address.
								binding.emailInput.setText(currentEmail);
								String descriptionText = editActivity.getResources().getString(R.string.profile_verify_email_description);
								Intrinsics.checkNotNullExpressionValue(descriptionText, "resources.getString(R.st…verify_email_description)");
								descriptionText = String.format(descriptionText, Arrays.copyOf(new Object[]{
													pendingEmail
												}, 1));
								Intrinsics.checkNotNullExpressionValue(descriptionText, "format(format, *args)");
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								binding.verifyEmailDescription.setText((CharSequence)descriptionText);
							}
						} else if (Intrinsics.areEqual(status, "VERIFY_CURRENT_EMAIL")) {
							if (state.result == 2) {
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								// Starts verification for whatever address is typed in the input,
								// not the one stored in the state.
								editActivity.openVerification(binding.emailInput.getText().toString());
							} else if (state.result == 1) {
								// Resets the edit first and recomputes the save state before
								// showing the verify panel. The cancel button stays hidden here,
								// and the description names the current address.
								editActivity.resetEmailEdit();
								editActivity.updateSaveState();
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								final LinearLayout verifyLayout = binding.verifyEmailLayout;
								Intrinsics.checkNotNullExpressionValue(verifyLayout, "binding.verifyEmailLayout");
								ViewExtensions.setVisible(verifyLayout, true);
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								final Button cancelButton = binding.cancelEmailBtn;
								Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.cancelEmailBtn");
								ViewExtensions.setVisible(cancelButton, false);
								String descriptionText = editActivity.getResources().getString(R.string.profile_verify_email_description);
								Intrinsics.checkNotNullExpressionValue(descriptionText, "resources.getString(R.st…verify_email_description)");
								descriptionText = String.format(descriptionText, Arrays.copyOf(new Object[]{
													currentEmail
												}, 1));
								Intrinsics.checkNotNullExpressionValue(descriptionText, "format(format, *args)");
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								binding.verifyEmailDescription.setText((CharSequence)descriptionText);
							}
						} else if (Intrinsics.areEqual(status, "EMAIL_VERIFIED")) {
							if (state.result == 2) {
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								editActivity.openVerification(binding.emailInput.getText().toString());
							} else if (state.result == 1) {
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								final LinearLayout verifyLayout = binding.verifyEmailLayout;
								Intrinsics.checkNotNullExpressionValue(verifyLayout, "binding.verifyEmailLayout");
								// Once verified, the verify panel is hidden and the input shows
								// the current address.
								ViewExtensions.setVisible(verifyLayout, false);
								binding = editActivity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("binding");
									throw null;
								}

								binding.emailInput.setText(currentEmail);
							}
						}
					}

				};

			break;
		}
	}

	/**
	 * The caller must match target and kind, as each branch casts target to its own type.
	 */
	public ObserverDispatcher(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}
}
