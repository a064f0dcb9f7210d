/*
 * Dispatches LiveData updates for several screens through one Observer class. The constructor
 * binds a target screen object and a case id, and onChanged casts both the target and the emitted
 * value to the types that case expects. Ids 0 through 10 each select one screen's handling, and
 * every other id, including negative ones, falls to the CheckoutDialog branch. A target of the
 * wrong type for its id throws ClassCastException on the first emission. Several branches read
 * late-initialized fields of the target and throw if those are not yet set.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import actions.OrderScreenAction;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.mapService.Locations;
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse;
import com.app.tgtg.model.remote.order.AbortState;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import app.databinding.DiscoverSearchBinding;
import app.databinding.ItemViewBinding;

import checkoutscreen.CheckoutFragment;
import checkoutscreen.CheckoutInsetsConsumer;

import androidx.core.app.ActivityCompat;

import app.checkout2.AddressFormFragment;
import app.checkout2.CheckoutDialog;
import app.checkout2.ConfirmPopupBuilder;
import dialogs.ListItemAdapter;
import app.checkout2.LoadingPopup;

import discover.DiscoverFragment;

import filter.FilterState;

import host.FragmentHost;

import itemlist.ItemClickListener;
import itemlist.ItemListDialogFragment;

import locationpicker.LocationPickerFragment;
import locationpicker.LocationPickerView;

import base.BaseActivity;

import navigation.NavigateEvent;
import navigation.NavigationEvent;

import prompt.NotificationPromptFragment;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import animation.OptInDialogListener;

import orderdetails.OrderDetailsFragment;

import io.reactivex.Observable;

import selection.ListSelectionState;

import kotlin.jvm.internal.Intrinsics;
import util.SelectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class LiveDataObserver implements Observer {

    /**
     * Fixed at construction and used to pick the switch branch, so the id and the type of the
     * target must match.
     */
    public final int caseId;

    /**
     * The screen whose state each branch changes; it is held as Object and cast separately in each
     * case.
     */
    public final Object target;

    public LiveDataObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // The case id selects which screen's observer body runs for the emitted value.
    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0: {
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.target;
                AbortState abortState = (AbortState) value;
                Intrinsics.checkNotNullParameter(embeddedCheckoutFragment, "this$0");
                // The loading popup is dismissed on every abort update, whether or not a cancel
                // was requested.
                LoadingPopup loadingPopup = embeddedCheckoutFragment.loadingPopup;
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                // Cancel results are acted on only while cancelRequested is set, and the flag is
                // cleared afterwards so later updates do not repeat the message.
                if (embeddedCheckoutFragment.cancelRequested) {
                    int stateIndex = -1;
                    if (abortState != null) {
                        // Shifts the ordinal by one and keeps -1 for null, so the first AbortState
                        // constant gives 1, the second 2 and the third 3; for example ordinal 0
                        // becomes 1 and reports the order as cancelled.
                        stateIndex = abortState.ordinal() + 1;
                    }
                    if (stateIndex != 1) {
                        if (stateIndex != 2) {
                            // Index 3 shows the deadline error; null and any fourth or later
                            // constant show nothing but still clear the flag below.
                            if (stateIndex == 3) {
                                embeddedCheckoutFragment.showCancelError(R.string.cancel_order_error_deadline_exceeded);
                            }
                        } else {
                            embeddedCheckoutFragment.showCancelError(R.string.cancel_order_error_already_cancelled);
                        }
                    } else {
                        embeddedCheckoutFragment.onOrderCancelled();
                    }
                    embeddedCheckoutFragment.cancelRequested = false;
                }
                break;
            }
            case 1: {
                FilterActivity filterActivity = (FilterActivity) this.target;
                FilterState filterState = (FilterState) value;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                // A null filter throws NullPointerException here and never reaches applyFilter.
                Intrinsics.checkNotNullExpressionValue(filterState, "filter");
                filterActivity.applyFilter(filterState);
                break;
            }
            case 2: {
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Boolean favorite = (Boolean) value;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // A null favorite value is ignored completely.
                if (favorite != null) {
                    boolean isFavorite = favorite;
                    // A result is set only when this activity is not the task root; it carries
                    // favorite_changed, the itemId and the new favorite state for the caller.
                    if (!itemViewActivity.isTaskRoot()) {
                        Object item = itemViewActivity.getViewModel().item.getValue();
                        Intrinsics.checkNotNull(item);
                        String itemId = ((Item) item).getInformation().getItemId();
                        Intrinsics.checkNotNull(itemId);
                        Intent intent = new Intent();
                        intent.putExtra("favorite_changed", true);
                        intent.putExtra("itemId", itemId);
                        intent.putExtra("favorite", isFavorite);
                        // The item and its itemId must be non-null here,
                        // or the checks above fail.
                        itemViewActivity.setResult(Activity.RESULT_OK, intent);
                    }
                    // The animation plays only when the item becomes a favorite, and throws if the
                    // binding is not yet set.
                    if (isFavorite) {
                        ItemViewBinding itemViewBinding = itemViewActivity.binding;
                        if (itemViewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        itemViewBinding.favoriteAnimation.play();
                    }
                }
                break;
            }
            case 3: {
                LocationPickerFragment locationPickerFragment = (LocationPickerFragment) this.target;
                SearchLocationResponse searchLocationResponse = (SearchLocationResponse) value;
                Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
                // Null responses are ignored; otherwise each emission builds a fresh adapter over
                // the returned locations and puts it on the list.
                if (searchLocationResponse != null) {
                    LocationPickerView locationPickerView = locationPickerFragment.view;
                    if (locationPickerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    List<Locations> locations = searchLocationResponse.getLocations();
                    // A null location list throws here before any view is changed.
                    Intrinsics.checkNotNull(locations);
                    Context context = locationPickerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    (locationPickerView.adapter = locationPickerView.new LocationAdapter(context, locations)).setNotifyOnChange(true);
                    ((ListView) locationPickerView.findCachedView(R.id.locationList)).setAdapter(locationPickerView.adapter);
                    List<Locations> locations2 = searchLocationResponse.getLocations();
                    // The hint appears only for an empty list and only once in a row: hintShown
                    // blocks a repeat until a non-empty result clears the flag.
                    if (locations2 != null && locations2.isEmpty()) {
                        if (!locationPickerFragment.hintShown) {
                            LocationPickerView locationPickerView2 = locationPickerFragment.view;
                            if (locationPickerView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            locationPickerView2.setHintVisible(true);
                            LocationPickerView locationPickerView3 = locationPickerFragment.view;
                            if (locationPickerView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            locationPickerView3.setListVisible(false);
                            locationPickerFragment.hintShown = true;
                            // With a query typed, the hint says nothing was found; with an empty
                            // query it shows the general list hint.
                            if (locationPickerFragment.query.length() > 0) {
                                LocationPickerView locationPickerView4 = locationPickerFragment.view;
                                if (locationPickerView4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                locationPickerView4.setHintForList(R.string.location_picker_no_search_result_found_for_list);
                            } else {
                                LocationPickerView locationPickerView5 = locationPickerFragment.view;
                                if (locationPickerView5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                locationPickerView5.setHintForList(R.string.location_picker_hint_for_list);
                            }
                        }
                    } else {
                        // Any other result shows the list, hides the hint and clears hintShown, so
                        // the next empty result shows the hint again.
                        LocationPickerView locationPickerView6 = locationPickerFragment.view;
                        if (locationPickerView6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        locationPickerView6.setHintVisible(false);
                        LocationPickerView locationPickerView7 = locationPickerFragment.view;
                        if (locationPickerView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        locationPickerView7.setListVisible(true);
                        locationPickerFragment.hintShown = false;
                    }
                }
                break;
            }
            case 4: {
                Fragment orderDetailsFragment = (OrderDetailsFragment) this.target;
                NavigationEvent navigationEvent = (NavigationEvent) value;
                Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                // Only a NavigateEvent is handled; this observer ignores every other
                // NavigationEvent kind.
                if (navigationEvent instanceof NavigateEvent) {
                    NavigateEvent navigateEvent = (NavigateEvent) navigationEvent;
                    FragmentActivity activity = orderDetailsFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // The event builds its intent from the current activity, and the slide
                    // transition is set right after the activity starts.
                    orderDetailsFragment.startActivity(navigateEvent.createIntent(activity));
                    orderDetailsFragment.requireActivity()
                            .overridePendingTransition(R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left);
                    // When finishCurrent is set, this activity finishes after its transition ends
                    // instead of staying behind the new one.
                    if (navigateEvent.finishCurrent) {
                        FragmentActivity currentActivity = orderDetailsFragment.requireActivity();
                        ActivityCompat.finishAfterTransition(currentActivity);
                    }
                }
                break;
            }
            case 5: {
                OptInActivity optInActivity = (OptInActivity) this.target;
                Boolean showPushPrompt = (Boolean) value;
                Intrinsics.checkNotNullParameter(optInActivity, "this$0");
                // A null value throws NullPointerException here.
                Intrinsics.checkNotNullExpressionValue(showPushPrompt, "it");
                // True builds a confirm popup whose positive button runs OptInDialogListener and
                // whose cancelable flag is false; false finishes the activity with a
                // slide-out-to-bottom transition.
                if (showPushPrompt) {
                    ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(optInActivity);
                    confirmPopupBuilder.setTitleRes(R.string.order_card_push_alert_title);
                    confirmPopupBuilder.setDescriptionRes(R.string.order_card_push_alert_description);
                    confirmPopupBuilder.setPositiveButtonRes(R.string.order_card_push_alert_positive_btn);
                    confirmPopupBuilder.positiveClickListener = new OptInDialogListener(optInActivity);
                    confirmPopupBuilder.setNegativeButtonRes(R.string.order_card_push_alert_negative_btn);
                    confirmPopupBuilder.cancelable = false;
                    confirmPopupBuilder.build();
                } else {
                    optInActivity.finish();
                    optInActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
                }
                break;
            }
            case 6: {
                ItemListDialogFragment itemListDialogFragment = (ItemListDialogFragment) this.target;
                ArrayList arrayList = (ArrayList) value;
                Intrinsics.checkNotNullParameter(itemListDialogFragment, "this$0");
                DiscoverSearchBinding discoverSearchBinding = itemListDialogFragment.binding;
                // The binding must exist when the list arrives, and a null list throws at isEmpty;
                // the loading view is hidden before either branch runs.
                Intrinsics.checkNotNull(discoverSearchBinding);
                ((TGTGLoadingView) discoverSearchBinding.loadingView).setVisibility(View.GONE);
                // An empty list counts as a load error: a short toast is
                // shown and the dialog closes.
                if (arrayList.isEmpty()) {
                    Toast.makeText(itemListDialogFragment.getContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show();
                    itemListDialogFragment.dismiss();
                } else {
                    // Clicks in the new adapter go to an ItemClickListener bound to this dialog.
                    Context context = itemListDialogFragment.requireContext();
                    ItemClickListener itemClickListener = new ItemClickListener(itemListDialogFragment);
                    itemListDialogFragment.adapter = new ListItemAdapter(context, arrayList, itemClickListener);
                    ListSelectionState selectionState = itemListDialogFragment.getSelectionState();
                    Context context2 = itemListDialogFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                    // The selection is recomputed from the new list before it is shown.
                    selectionState.selected = SelectionUtils.findSelected(context2, arrayList);
                    itemListDialogFragment.showSelection(itemListDialogFragment.getSelectionState().selected);
                }
                break;
            }
            case 7: {
                Fragment discoverFragment = (DiscoverFragment) this.target;
                Boolean refreshed = (Boolean) value;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                // Only a true value hides the message bar; null and false leave it unchanged.
                if (refreshed != null && refreshed) {
                    ((MessageBarView) discoverFragment.requireActivity().findViewById(R.id.discoverMessageBar)).hide();
                }
                break;
            }
            case 8: {
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
                // The emitted value is not used, and each emission adds one more subscription to
                // the main activity's event stream.
                Boolean unused = (Boolean) value;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                BaseActivity mainActivity = checkoutFragment.mainActivity;
                // mainActivity must be set before the first emission, or this throws.
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                Observable eventStream = mainActivity.getEventStream();
                CheckoutInsetsConsumer callback = new CheckoutInsetsConsumer(checkoutFragment, 7);
                // No onError consumer is given, so errors on this subscription go to RxJava's
                // missing-error handler.
                LambdaObserver observer = new LambdaObserver<>(callback, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                eventStream.subscribe(observer);
                // The observer is handed to the activity's addDisposable rather than kept by the
                // fragment.
                mainActivity.addDisposable(observer);
                break;
            }
            case 9: {
                Fragment notificationPromptFragment = (NotificationPromptFragment) this.target;
                Boolean accepted = (Boolean) value;
                Intrinsics.checkNotNullParameter(notificationPromptFragment, "this$0");
                // Results are forwarded only when the host activity implements FragmentHost;
                // otherwise the value is dropped.
                if (notificationPromptFragment.requireActivity() instanceof FragmentHost) {
                    FragmentHost fragmentHost = (FragmentHost) notificationPromptFragment.requireActivity();
                    // A null value throws here, but only inside this branch.
                    Intrinsics.checkNotNullExpressionValue(accepted, "it");
                    fragmentHost.onPromptResult(accepted);
                }
                break;
            }
            case 10: {
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                Boolean saved = (Boolean) value;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                // A null value throws, and only true schedules any work.
                Intrinsics.checkNotNullExpressionValue(saved, "it");
                if (saved) {
                    Looper mainLooper = Looper.getMainLooper();
                    // Runs OrderScreenAction on the main looper after a 2000 ms delay, using a new
                    // Handler for each emission.
                    new Handler(mainLooper).postDelayed(new OrderScreenAction(purchaseSuccessActivity, 8), 2000L);
                }
                break;
            }
            default: {
                // Reached by every case id other than 0 to 10, and the target must be a
                // CheckoutDialog.
                CheckoutDialog checkoutDialog = (CheckoutDialog) this.target;
                Boolean addressSaved = (Boolean) value;
                Intrinsics.checkNotNullParameter(checkoutDialog, "this$0");
                // A null value throws, and false does nothing.
                Intrinsics.checkNotNullExpressionValue(addressSaved, "it");
                if (addressSaved) {
                    UserAddress userAddress = checkoutDialog.getViewModel().selectedAddress;
                    // The selected address must be set, because it becomes the argument of the
                    // form.
                    Intrinsics.checkNotNull(userAddress);
                    FragmentManager childFragmentManager = checkoutDialog.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    Fragment fragment = new AddressFormFragment();
                    Bundle bundle = new Bundle();
                    // The address travels to the new fragment in its arguments under the key
                    // userAddress.
                    bundle.putParcelable("userAddress", userAddress);
                    fragment.setArguments(bundle);
                    // Slide animations apply on enter and exit, and the two zeros leave pop
                    // transitions unanimated.
                    transaction.setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left, 0, 0);
                    transaction.replace(R.id.fragment_container, fragment);
                    // commit only schedules the replacement, so the loading popup may be dismissed
                    // before the form appears.
                    transaction.commit();
                    ((LoadingPopup) checkoutDialog.loadingPopup.getValue()).dismiss();
                }
                break;
            }
        }
    }
}
