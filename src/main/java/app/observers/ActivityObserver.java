/*
 * Routes each value that an androidx.lifecycle Observer receives to one screen's handler, chosen
 * by the kind number fixed at construction. target is the screen or component that handler acts
 * on, and both target and the update are cast to the types the chosen case expects, so a kind
 * paired with the wrong target fails with a ClassCastException at the first cast. Most handlers
 * show or dismiss a loading popup, bind a list or start navigation. The two order handlers (kinds
 * 6 and 7) do the most work: each stores the order in the screen's adapter and compares its state
 * with the last state seen, so that one-time effects such as the redeem notifier and the activity
 * result fire only on a transition. Each then picks sections, popups, timers and the list layout
 * from the state's enum position. Any kind outside 0 to 11 falls through to the default handler,
 * which drives the loading popup of Co2eSavedActivity.
 */
package app.observers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import actions.OrderScreenAction;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.core.exception.ComponentException;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.orderview.UpsellStoresActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.requests.ListItemRequest;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.order.OrderState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import paging.PagingList;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import anim.StartAnimationAction;

import banners.QuickTipItem;

import kotlin.collections.CollectionsKt;

import databinding.Co2eSavedBinding;
import app.databinding.ItemViewBinding;
import databinding.ManufacturerOrderBinding;
import app.databinding.PurchaseBinding;
import databinding.TermsAccessBinding;

import app.checkout2.ConfirmPopupBuilder;
import app.checkout2.CountryPopup;
import app.checkout2.LoadingPopup;
import app.checkout2.SnackbarBuilder;

import discover.DiscoverFragment;

import feed.DiscoverBucketItem;

import events.PaymentEvent;

import extensions.ViewExtensions;

import filter.FilterState;

import manufacturerorder.ManufacturerCollectedListener;
import manufacturerorder.ManufacturerNotCollectedListener;

import navigation.NavigateEvent;
import navigation.NavigationEvent;

import orderview.CollectedConfirmListener;
import orderview.HideRedeemerAction;
import orderview.NotCollectedConfirmListener;
import app.orderview.OrderAdapter;
import orderview.OrderRedeemListener;
import app.orderview.OrderViewModel;
import orderview.PickupCountDownTimer;
import orderview.RedeemCountDownTimer;
import orderview.SheetAnimationEndAction;
import orderview.SheetAnimationStartAction;
import orderview.TapToCollectClickListener;
import orderview.UpsellItemClickListener;

import ordersections.ActiveSectionView;
import ordersections.GooglePlaySectionView;
import ordersections.OrderSectionView;
import orderstatus.OrderStatusView;
import ordersections.RedeemedSectionView;

import app.payment.PaymentMethodItem;

import prompt.NotificationPromptFragment;

import redeem.RedeemNotifier;

import app.order.db.UserSession;

import settings.Preferences;

import tasks.DelayedAction;
import tooltip.DismissOnTapAction;

import terms.CountrySelectionListener;


import upsell.ManufacturerListItem;

import util.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;
import utils.PickupFormatter;
import utils.SimpleAnimationListener;
import utils.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

// Observer shared by several screens; kind selects which screen's handler runs on a change.
public final class ActivityObserver implements Observer {
    /**
     * Picks the switch branch in onChanged; 0 to 11 each select a case, and every other value
     * reaches the default branch. It is final, so one instance serves one screen for its whole
     * life.
     */
    public final int kind;
    /**
     * The object the selected handler acts on; its runtime type must match the kind, for example
     * ManufacturerOrderActivity for kind 6 and OrderActivity for kind 7.
     */
    public final Object target;

    /**
     * Called with each new value; every branch either returns, throws or finishes with a return,
     * so no case falls through into the next one.
     */
    @Override
    public final void onChanged(Object update) {
        // One local with three meanings: in kind 6 it becomes "state changed since the last
        // update", in kind 7 it becomes the value written to canRedeem, and in kind 10 it becomes
        // "no payment methods left".
        boolean flag = true;
        switch (this.kind) {
            case 0:
                // Passes the component and the update, cast to ComponentException, straight to the
                // static member n; nothing else happens for this kind.
                QRCodeComponent.n((QRCodeComponent) this.target, (ComponentException) update);
                return;
            case 1:
                FilterActivity filterActivity = (FilterActivity) this.target;
                FilterState filterState = (FilterState) update;
                // Kotlin's Intrinsics checks throw when the value is null, so a missing target or
                // a null filter state stops here before applyFilter is reached.
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(filterState, "filter");
                filterActivity.applyFilter(filterState);
                return;
            case 2:
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Boolean itemLoading = (Boolean) update;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // A null update leaves any popup exactly as it is, showing or not.
                if (itemLoading == null) {
                    return;
                }
                if (itemLoading.booleanValue()) {
                    // The popup is built lazily on the first true update and kept in the
                    // activity's field, so later true updates reuse that one instance instead of
                    // creating more.
                    if (itemViewActivity.loadingPopup == null) {
                        itemViewActivity.loadingPopup = new LoadingPopup(itemViewActivity);
                    }
                    LoadingPopup loadingPopup = itemViewActivity.loadingPopup;
                    Intrinsics.checkNotNull(loadingPopup);
                    ItemViewBinding itemViewBinding = itemViewActivity.binding;
                    // The binding field must be initialised before the first true update;
                    // otherwise throwUninitializedPropertyAccessException throws, and the
                    // following throw null only marks the branch as ending for the compiler.
                    if (itemViewBinding != null) {
                        loadingPopup.show(itemViewBinding.container);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // On false the popup is dismissed only if one was ever created; with no popup yet
                // there is nothing to do.
                LoadingPopup loadingPopup = itemViewActivity.loadingPopup;
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                    return;
                }
                return;
            case 3:
                TermsAccessActivity termsAccessActivity = (TermsAccessActivity) this.target;
                // The update must be a non-null list, since isEmpty on null would throw a
                // NullPointerException.
                ArrayList countries = (ArrayList) update;
                Intrinsics.checkNotNullParameter(termsAccessActivity, "this$0");
                TermsAccessBinding termsAccessBinding = termsAccessActivity.binding;
                Intrinsics.checkNotNull(termsAccessBinding);
                // The progress bar is hidden on both the empty and the non-empty path.
                termsAccessBinding.progressBar.setVisibility(View.GONE);
                // An empty country list leaves the screen: a short error toast, then a back press,
                // and no popup or default country is set up.
                if (countries.isEmpty()) {
                    Toast.makeText(termsAccessActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show();
                    termsAccessActivity.onBackPressed();
                    return;
                }
                // The popup gets the full list and a selection listener; the default country is
                // then picked from that same list and stored in the view model before showCountry
                // reads it back, so the screen opens showing that default.
                termsAccessActivity.countryPopup = new CountryPopup(termsAccessActivity, countries, new CountrySelectionListener(termsAccessActivity));
                termsAccessActivity.getViewModel().selectedCountry = DisplayUtils.pickDefaultCountry(termsAccessActivity, countries);
                termsAccessActivity.showCountry(termsAccessActivity.getViewModel().selectedCountry);
                return;
            case 4:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                DiscoverBucket discoverBucket = (DiscoverBucket) update;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                // Both a null bucket and a fragment without a bucket item end the handler with
                // nothing bound.
                if (discoverBucket == null) {
                    return;
                }
                DiscoverBucketItem discoverBucketItem = discoverFragment.discoverBucketItem;
                if (discoverBucketItem == null) {
                    return;
                }
                // Items, display type and filler type all come from the same bucket, so the view
                // is rebound as a whole on every non-null update.
                discoverBucketItem.bind(discoverBucket.getItems(), discoverBucket.getDisplayType(), discoverBucket.getFillerType());
                return;
            case 5:
                NotificationPromptFragment notificationPromptFragment = (NotificationPromptFragment) this.target;
                Boolean showPrompt = (Boolean) update;
                Intrinsics.checkNotNullParameter(notificationPromptFragment, "this$0");
                // A null value throws here rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(showPrompt, "show");
                // The popup shows only when the value is true, the fragment is visible and the
                // host view model is on page 0; any other combination dismisses it, so a true
                // value while the host is on another page also hides the popup.
                if (showPrompt.booleanValue() && notificationPromptFragment.isVisible() && notificationPromptFragment.getHostViewModel().currentPage == 0) {
                    ((LoadingPopup) notificationPromptFragment.loadingPopup.getValue()).show(notificationPromptFragment.getView());
                    return;
                } else {
                    ((LoadingPopup) notificationPromptFragment.loadingPopup.getValue()).dismiss();
                    return;
                }
            case 6:
                ManufacturerOrderActivity manufacturerOrderActivity = (ManufacturerOrderActivity) this.target;
                Order order = (Order) update;
                Intrinsics.checkNotNullParameter(manufacturerOrderActivity, "this$0");
                // The loading popup is dismissed first, whether the order turns out valid or not.
                manufacturerOrderActivity.getLoadingPopup().dismiss();
                // A null order and an order with a null state are treated the same: a long error
                // toast, then the activity finishes with its exit transition and nothing else is
                // updated.
                if ((order == null ? null : order.getState()) == null) {
                    Toast.makeText(manufacturerOrderActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show();
                    manufacturerOrderActivity.finishAfterTransition();
                    return;
                }
                // The adapter receives the order before any sections are set, so sections built
                // below can read it.
                manufacturerOrderActivity.orderAdapter.order = order;
                OrderState state = order.getState();
                Intrinsics.checkNotNull(state);
                // Upper-casing with Locale.ROOT keeps the title key independent of the device
                // language.
                String upperCase = state.name().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                manufacturerOrderActivity.orderStateName = upperCase;
                // The flag ends up true only when a previous state exists and differs from the new
                // one. Example: first update with the first state gives null last state, so false;
                // a later update with a different state gives true; a repeat of that same state
                // gives false again.
                if (manufacturerOrderActivity.lastOrderState == null || order.getState() == manufacturerOrderActivity.lastOrderState) {
                    flag = false;
                }
                // The last state is overwritten only after the comparison, so the next update
                // compares against this one.
                manufacturerOrderActivity.lastOrderState = order.getState();
                OrderState state2 = order.getState();
                // Case n handles the OrderState constant at position n-1 in declaration order, so
                // reordering the enum's constants would remap every case; null maps to -1, and any
                // ordinal past the seventh constant also lands in default.
                switch (state2 == null ? -1 : state2.ordinal() + 1) {
                    case 1:
                        manufacturerOrderActivity.showActiveOrder();
                        break;
                    case 2:
                        // The notifier runs only on a transition into this state, not when the
                        // screen first loads an order already in it.
                        if (flag) {
                            // The shared RedeemNotifier.instance is created here only when none
                            // exists, so an instance created earlier, possibly by the other order
                            // screen, is reused.
                            if (RedeemNotifier.instance == null) {
                                RedeemNotifier.instance = new RedeemNotifier(manufacturerOrderActivity);
                            }
                            RedeemNotifier redeemNotifier = RedeemNotifier.instance;
                            Intrinsics.checkNotNull(redeemNotifier);
                            redeemNotifier.onOrderRedeemed(order);
                        }
                        // When either the collection time or the collection state has changed, the
                        // scroll to the top and the collected view are skipped and only the status
                        // section is set.
                        boolean collectionChanged = order.getHasCollectionTimeChanged() || order.getHasCollectionStateChanged();
                        manufacturerOrderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{manufacturerOrderActivity.getStatusView()}));
                        if (!collectionChanged) {
                            ManufacturerOrderBinding manufacturerOrderBinding = manufacturerOrderActivity.binding;
                            if (manufacturerOrderBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Scrolling to position 0 brings the status section into view before
                            // the collected state is shown.
                            manufacturerOrderBinding.orderList.scrollToPosition(0);
                            manufacturerOrderActivity.showCollectedState();
                        }
                        // The result, code 130 with the order id and state extras, is set only on
                        // a transition; an uninitialised orderId throws.
                        if (flag) {
                            Intent intent = new Intent();
                            String orderId = manufacturerOrderActivity.orderId;
                            if (orderId != null) {
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("orderState", OrderState.REDEEMED);
                                // setResult only records what the caller will receive when this
                                // activity finishes; a later update's setResult replaces it.
                                manufacturerOrderActivity.setResult(130, intent);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                throw null;
                            }
                        }
                        break;
                    case 3:
                        // Only the result depends on a transition here; the scroll, collected view
                        // and the isRedeemable reset run on every update in this state.
                        manufacturerOrderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{manufacturerOrderActivity.getStatusView()}));
                        if (flag) {
                            Intent intent = new Intent();
                            String orderId = manufacturerOrderActivity.orderId;
                            if (orderId == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                throw null;
                            }
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED);
                            // Result code 123 goes with this state's extras, distinct from the 130
                            // and 131 used in the neighbouring cases.
                            manufacturerOrderActivity.setResult(123, intent);
                        }
                        ManufacturerOrderBinding manufacturerOrderBinding = manufacturerOrderActivity.binding;
                        if (manufacturerOrderBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        manufacturerOrderBinding.orderList.scrollToPosition(0);
                        manufacturerOrderActivity.showCollectedState();
                        // Clearing isRedeemable on each update in this state keeps it false even
                        // if an earlier update left it true.
                        manufacturerOrderActivity.isRedeemable = false;
                        break;
                    case 4:
                        // Every update in this state sets the status section and shows a new
                        // confirmation popup, with a screen tracked each time.
                        manufacturerOrderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{manufacturerOrderActivity.getStatusView()}));
                        ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(manufacturerOrderActivity);
                        confirmPopupBuilder.setTitle(R.string.order_status_unredeemed_popup_title);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        // The message has three parts: the content text plus " \n\n", the store
                        // name and pickup start line, and "\n\n" plus the question.
                        spannableStringBuilder.append((CharSequence) Intrinsics.stringPlus(manufacturerOrderActivity.getString(R.string.order_status_unredeemed_popup_content), " \n\n"));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // This length is the offset where the store line will begin, used as the
                        // start of the bold span; for content of 20 characters it is 23 after the
                        // appended space and two newlines.
                        int length = spannableStringBuilder.length();
                        StringBuilder storeLine = new StringBuilder();
                        storeLine.append((Object) order.getStoreName());
                        storeLine.append("\n ");
                        PickupInterval pickupInterval = order.getPickupInterval();
                        // A missing pickup interval passes null to the formatter instead of
                        // skipping the line.
                        storeLine.append(PickupFormatter.formatPickupStart(manufacturerOrderActivity, pickupInterval == null ? null : pickupInterval.getIntervalStart()));
                        spannableStringBuilder.append((CharSequence) storeLine.toString());
                        // SPAN_INCLUSIVE_EXCLUSIVE bolds only the text between
                        // the two offsets and not the question appended after it.
                        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append((CharSequence) Intrinsics.stringPlus("\n\n", manufacturerOrderActivity.getString(R.string.order_status_unredeemed_popup_question)));
                        confirmPopupBuilder.message = new SpannedString(spannableStringBuilder);
                        confirmPopupBuilder.setPositiveButton(R.string.order_status_unredeemed_popup_collected_positive);
                        confirmPopupBuilder.positiveListener = new ManufacturerCollectedListener(manufacturerOrderActivity);
                        confirmPopupBuilder.setNegativeButton(R.string.order_status_unredeemed_popup_collected_negative);
                        confirmPopupBuilder.negativeListener = new ManufacturerNotCollectedListener(manufacturerOrderActivity);
                        // With cancelable false the popup can be closed only through one of its
                        // two buttons, each bound to its own listener.
                        confirmPopupBuilder.cancelable = false;
                        confirmPopupBuilder.show();
                        Analytics.INSTANCE.trackScreen(AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT);
                        break;
                    case 5:
                        // Unlike cases 2 and 3, this result, code 131, is set on every update in
                        // this state, not only on a transition.
                        manufacturerOrderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{manufacturerOrderActivity.getStatusView()}));
                        Intent intent = new Intent();
                        String orderId = manufacturerOrderActivity.orderId;
                        if (orderId != null) {
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderState", OrderState.NOT_COLLECTED);
                            manufacturerOrderActivity.setResult(131, intent);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderId");
                            throw null;
                        }
                    case 6:
                        // The sixth and seventh constants share the closed-order view; nothing
                        // about the result changes for them.
                        manufacturerOrderActivity.showClosedOrder();
                        break;
                    case 7:
                        manufacturerOrderActivity.showClosedOrder();
                        break;
                    default:
                        manufacturerOrderActivity.showActiveOrder();
                        break;
                }
                String stateName = manufacturerOrderActivity.orderStateName;
                // Every path that does not throw reaches this, so the title always tracks the
                // state name computed above.
                manufacturerOrderActivity.updateTitle(stateName);
                ManufacturerOrderBinding manufacturerOrderBinding = manufacturerOrderActivity.binding;
                // The list gets a new vertical LinearLayoutManager and the adapter again on every
                // update; a missing binding throws instead.
                if (manufacturerOrderBinding != null) {
                    RecyclerView recyclerView = manufacturerOrderBinding.orderList;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(manufacturerOrderActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(manufacturerOrderActivity.orderAdapter);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                OrderActivity orderActivity = (OrderActivity) this.target;
                Order order2 = (Order) update;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                // Kind 7 starts with the same guard as kind 6: dismiss the loading popup, and
                // finish with a toast if the order or its state is null.
                orderActivity.getLoadingPopup().dismiss();
                if ((order2 == null ? null : order2.getState()) == null) {
                    Toast.makeText(orderActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show();
                    orderActivity.finishAfterTransition();
                    return;
                }
                // Upsell items are requested only when the order has both a pickup location and
                // its coordinates; otherwise the request is skipped and the rest of the handler
                // still runs.
                StoreLocation pickupLocation = order2.getPickupLocation();
                if (pickupLocation != null) {
                    LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
                    if (latLngInfo != null) {
                        // Today's hour and minute start the window, which runs
                        // from the current time today to todayAt(24, 0). Example: at 17:40 the
                        // window is 17:40 to 24:00.
                        Calendar instance = Calendar.getInstance();
                        Date pickupEarliest = orderActivity.todayAt(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));
                        Date pickupLatest = orderActivity.todayAt(24, 0);
                        OrderViewModel viewModel = orderActivity.getViewModel();
                        ListItemRequest.Builder builder = new ListItemRequest.Builder();
                        // The signed-in user must have an id; checkNotNull throws otherwise.
                        String userId = UserSession.instance.getUser().getUserId();
                        Intrinsics.checkNotNull(userId);
                        // The request asks for stock-only items within radius 3.0 of the pickup
                        // point, picked up between now and the end of today, as the first page of
                        // 20.
                        viewModel.loadUpsellItems(builder.setUserId(userId).setLocation(latLngInfo).setRadius(3.0d).setWithStockOnly(true).setPickupEarliest(pickupEarliest).setPickupLatest(pickupLatest).setPage(1).setPageSize(20).build());
                    }
                }
                // As in kind 6, the adapter holds the order before sections are chosen.
                orderActivity.orderAdapter.order = order2;
                OrderState state3 = order2.getState();
                Intrinsics.checkNotNull(state3);
                String upperCase2 = state3.name().toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase()");
                orderActivity.orderStateName = upperCase2;
                // findCachedView must find both bottom sheet views; a null result throws at the
                // checks that follow.
                TextView storeNameView = (TextView) orderActivity.findCachedView(R.id.storeNameBottomSheet);
                Intrinsics.checkNotNullExpressionValue(storeNameView, "storeNameBottomSheet");
                String storeNameAndBranch = order2.getStoreNameAndBranch();
                TextView itemNameView = (TextView) orderActivity.findCachedView(R.id.tvBottomsheetItemName);
                Intrinsics.checkNotNullExpressionValue(itemNameView, "tvBottomsheetItemName");
                String itemName = order2.getItemName();
                // The quantity must be non-null before the summary is bound.
                Integer quantity = order2.getQuantity();
                Intrinsics.checkNotNull(quantity);
                DisplayUtils.bindOrderSummary(orderActivity, storeNameView, storeNameAndBranch, itemNameView, itemName, quantity);
                // Same rule as kind 6: true only when a previous state exists and the new one
                // differs.
                boolean stateChanged = orderActivity.lastOrderState != null && order2.getState() != orderActivity.lastOrderState;
                orderActivity.lastOrderState = order2.getState();
                OrderState orderState = order2.getState();
                // Case n again means the constant at position n-1; unlike kind 6 there is no
                // default here, so null and any ordinal past the fifth constant change no sections
                // and go straight to the header update.
                switch (orderState == null ? -1 : orderState.ordinal() + 1) {
                    case 1:
                        // The active layout has three sections: header, status and the lazily
                        // created active section.
                        orderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{orderActivity.getHeaderSection(), orderActivity.getStatusSection(), (ActiveSectionView) orderActivity.activeSection.getValue()}));
                        TextView quantityLabel = (TextView) orderActivity.findCachedView(R.id.tvBottomSheetQuantityLabel);
                        String string = orderActivity.getString(R.string.order_status_quantity);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.order_status_quantity)");
                        // The quantity is the single argument filled into the quantity string
                        // resource.
                        String format = String.format(string, Arrays.copyOf(new Object[]{order2.getQuantity()}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        quantityLabel.setText(format);
                        // The sheet starts one sheet height below its place and slides up to it;
                        // fillAfter keeps it at the end position after the animation.
                        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).getHeight(), 0.0f);
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setInterpolator(new DecelerateInterpolator());
                        translateAnimation.setAnimationListener(new SimpleAnimationListener(new SheetAnimationStartAction(orderActivity), new SheetAnimationEndAction(orderActivity), 4));
                        // The slide starts after 500 ms and lasts 500 ms, so the second posted
                        // action, due at 1000 ms, runs about when the slide ends; both run on the
                        // looper of the thread that created these handlers.
                        new Handler().postDelayed(new StartAnimationAction(orderActivity, translateAnimation, 3), 500L);
                        new Handler().postDelayed(new DelayedAction(orderActivity, 8), 1000L);
                        long untilRedeem;
                        long pickupStart;
                        long now;
                        // Both differences use one clock, the server's or the device's, chosen by
                        // usesServerTime. Example: redeem start 18:00 and now 17:30 gives
                        // untilRedeem 1,800,000 ms.
                        if (DisplayUtils.usesServerTime(orderActivity)) {
                            PickupInterval redeemInterval = order2.getRedeemInterval();
                            // Both the redeem and the pickup intervals must be present; a null one
                            // throws.
                            Intrinsics.checkNotNull(redeemInterval);
                            untilRedeem = PickupFormatter.toMillis(redeemInterval.getIntervalStart()) - PickupFormatter.serverTimeMillis();
                            PickupInterval pickupInterval = order2.getPickupInterval();
                            Intrinsics.checkNotNull(pickupInterval);
                            pickupStart = PickupFormatter.toMillis(pickupInterval.getIntervalStart());
                            now = PickupFormatter.serverTimeMillis();
                        } else {
                            PickupInterval redeemInterval = order2.getRedeemInterval();
                            Intrinsics.checkNotNull(redeemInterval);
                            untilRedeem = PickupFormatter.toMillis(redeemInterval.getIntervalStart()) - System.currentTimeMillis();
                            PickupInterval pickupInterval = order2.getPickupInterval();
                            Intrinsics.checkNotNull(pickupInterval);
                            pickupStart = PickupFormatter.toMillis(pickupInterval.getIntervalStart());
                            now = System.currentTimeMillis();
                        }
                        long untilPickup = pickupStart - now;
                        // Pickup counts as started when the start time is reached or passed, so
                        // exactly zero remaining time already counts.
                        orderActivity.pickupStarted = untilPickup <= 0;
                        // The bottom sheet behavior must be set; otherwise the else branch below
                        // throws.
                        BottomSheetBehavior<View> bottomSheetBehavior = orderActivity.bottomsheetBehavior;
                        if (bottomSheetBehavior != null) {
                            // The peek height is 92 dp converted to pixels for the current
                            // display.
                            bottomSheetBehavior.setPeekHeight(DisplayUtils.dpToPx(92));
                            UserSession userSession = UserSession.instance;
                            String userId2 = userSession.getUser().getUserId();
                            // The tooltip shows once per user: the key is the user id followed by
                            // "_orderViewTooltipSeen", read from the user settings preferences,
                            // which must be initialised.
                            SharedPreferences sharedPreferences = Preferences.usersettings;
                            if (sharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                                throw null;
                            } else if (!sharedPreferences.getBoolean(Intrinsics.stringPlus(userId2, "_orderViewTooltipSeen"), false)) {
                                View tooltip = (LinearLayout) orderActivity.findCachedView(R.id.tooltip);
                                // Starting fully transparent, the tooltip fades in and moves 16 dp
                                // down over 250 ms after a 1500 ms delay; its end listener gets a
                                // DismissOnTapAction.
                                tooltip.setAlpha(0.0f);
                                tooltip.setVisibility(View.VISIBLE);
                                ViewPropertyAnimator animate = tooltip.animate();
                                ViewPropertyAnimator yBy = animate.alpha(1.0f).yBy(DisplayUtils.dpToPx(16));
                                yBy.setDuration(250L);
                                SimpleAnimatorListener tooltipListener = new SimpleAnimatorListener(null, 15);
                                tooltipListener.onEnd = new DismissOnTapAction(orderActivity, 3);
                                yBy.setListener(tooltipListener).setStartDelay(1500L);
                                String userId3 = userSession.getUser().getUserId();
                                SharedPreferences sharedPreferences2 = Preferences.usersettings;
                                if (sharedPreferences2 != null) {
                                    // The seen flag is saved with apply as soon as the animation
                                    // is scheduled, so the tooltip will not show again even if the
                                    // screen closes before it appears.
                                    sharedPreferences2.edit().putBoolean(Intrinsics.stringPlus(userId3, "_orderViewTooltipSeen"), true).apply();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                                    throw null;
                                }
                            }
                            // The Google Play section is added only when more than 75 minutes
                            // remain. Example: 80 minutes is 4,800,000 ms, above the 4,500,000 ms
                            // limit, so it is added; exactly 75 minutes is not.
                            if (untilPickup > TimeUnit.MINUTES.toMillis(75)) {
                                SharedPreferences sharedPreferences3 = Preferences.appsettings;
                                if (sharedPreferences3 != null) {
                                    // The section also needs the app settings flag
                                    // "_googlePlayAvailable"; app settings must be initialised or
                                    // this throws.
                                    if (sharedPreferences3.getBoolean("_googlePlayAvailable", false)) {
                                        OrderAdapter orderAdapter = orderActivity.orderAdapter;
                                        GooglePlaySectionView value = (GooglePlaySectionView) orderActivity.googlePlaySection.getValue();
                                        Objects.requireNonNull(orderAdapter);
                                        Intrinsics.checkNotNullParameter(value, "view");
                                        // Index 2 in the sections list puts it after header and
                                        // status; the adapter is notified of position 3, so a
                                        // change to the insertion index needs the matching change
                                        // to the notified position.
                                        orderAdapter.sections.add(2, value);
                                        orderAdapter.notifyItemInserted(3);
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                                    throw null;
                                }
                            }
                            // Once pickup has started, cancelling is turned off and hidden, the
                            // help button shows, and tap-to-collect is enabled with its listener
                            // and text; the flag is set so canRedeem becomes true.
                            if (orderActivity.pickupStarted) {
                                orderActivity.cancelEnabled = false;
                                ((TextView) orderActivity.getStatusSection().findCachedView(R.id.btnNeedHelp)).setVisibility(View.VISIBLE);
                                orderActivity.getStatusSection().setCancelVisible(false);
                                ((Button) orderActivity.findCachedView(R.id.tapToCollectBtn)).setEnabled(true);
                                Button button = (Button) orderActivity.findCachedView(R.id.tapToCollectBtn);
                                Intrinsics.checkNotNullExpressionValue(button, "tapToCollectBtn");
                                ViewExtensions.setSafeClickListener(button, new TapToCollectClickListener(orderActivity));
                                ((Button) orderActivity.findCachedView(R.id.tapToCollectBtn)).setText(orderActivity.getString(R.string.order_bottom_sheet_collection_tap_to_collect));
                                flag = true;
                            } else {
                                // Before pickup, the cancel button follows canCancel and the help
                                // button shows exactly when cancelling is not allowed.
                                orderActivity.getStatusSection().setCancelVisible(order2.canCancel());
                                OrderStatusView statusSection = orderActivity.getStatusSection();
                                boolean cannotCancel = !order2.canCancel();
                                ((TextView) statusSection.findCachedView(R.id.btnNeedHelp)).setVisibility(cannotCancel ? View.VISIBLE : View.GONE);
                                // Both existing timers are cancelled before new ones start, so
                                // repeated updates never leave two countdowns running.
                                CountDownTimer pickupTimer = orderActivity.pickupTimer;
                                if (pickupTimer != null) {
                                    pickupTimer.cancel();
                                }
                                CountDownTimer redeemTimer = orderActivity.redeemTimer;
                                if (redeemTimer != null) {
                                    redeemTimer.cancel();
                                }
                                orderActivity.pickupTimer = null;
                                orderActivity.redeemTimer = null;
                                // The new timers count down the remaining pickup and redeem times
                                // computed above, on whichever clock was chosen.
                                orderActivity.pickupTimer = new PickupCountDownTimer(untilPickup, orderActivity).start();
                                orderActivity.redeemTimer = new RedeemCountDownTimer(untilRedeem, orderActivity).start();
                                flag = false;
                            }
                            ((OrderRedeemer) orderActivity.findCachedView(R.id.orderRedeemer)).setRedeemListener(new OrderRedeemListener(orderActivity));
                            // canRedeem is written here and in case 2 only; the other states keep
                            // whatever value it had before.
                            orderActivity.canRedeem = flag;
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomsheetBehavior");
                            throw null;
                        }
                    case 2:
                        // As in kind 6, the notifier runs only on a transition, through the same
                        // shared instance.
                        if (stateChanged) {
                            if (RedeemNotifier.instance == null) {
                                RedeemNotifier.instance = new RedeemNotifier(orderActivity);
                            }
                            RedeemNotifier redeemNotifier = RedeemNotifier.instance;
                            Intrinsics.checkNotNull(redeemNotifier);
                            redeemNotifier.onOrderRedeemed(order2);
                        }
                        boolean collectionChanged = order2.getHasCollectionTimeChanged() || order2.getHasCollectionStateChanged();
                        orderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{orderActivity.getHeaderSection(), orderActivity.getStatusSection(), (RedeemedSectionView) orderActivity.redeemedSection.getValue()}));
                        // Without a collection change the list scrolls to the top, the redeemer
                        // fades out over 250 ms and is handed to HideRedeemerAction at the end,
                        // and the finished view shows; with a change only the collection update is
                        // shown.
                        if (!collectionChanged) {
                            ((RecyclerView) orderActivity.findCachedView(R.id.rvOrder)).scrollToPosition(0);
                            OrderRedeemer orderRedeemer = (OrderRedeemer) orderActivity.findCachedView(R.id.orderRedeemer);
                            ViewPropertyAnimator animate2 = orderRedeemer.animate();
                            ViewPropertyAnimator duration = animate2.alpha(0.0f).setDuration(250L);
                            SimpleAnimatorListener redeemerListener = new SimpleAnimatorListener(null, 15);
                            redeemerListener.onEnd = new HideRedeemerAction(orderActivity);
                            duration.setListener(redeemerListener).start();
                            orderActivity.showOrderFinished();
                        } else {
                            orderActivity.showCollectionUpdate();
                        }
                        // Result code 130 is set only on a transition, and canRedeem is cleared on
                        // every update in this state.
                        if (stateChanged) {
                            Intent intent = new Intent();
                            String orderId = orderActivity.orderId;
                            if (orderId != null) {
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("orderState", OrderState.REDEEMED);
                                orderActivity.setResult(130, intent);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                throw null;
                            }
                        }
                        orderActivity.canRedeem = false;
                        break;
                    case 3:
                        // This state keeps only the header and status sections.
                        orderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{orderActivity.getHeaderSection(), orderActivity.getStatusSection()}));
                        if (stateChanged) {
                            // On a transition the sheet slides down 1.2 times its own height,
                            // fully out of view; a 300 px sheet moves 360 px. Posting the start to
                            // the sheet runs it after the current message.
                            Animation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).getHeight() * 1.2d));
                            translateAnimation2.setDuration(500);
                            translateAnimation2.setFillAfter(true);
                            ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).post(new StartAnimationAction(orderActivity, translateAnimation2, 2));
                            // The screen action is posted for 500 ms later, the length of the
                            // slide, and result code 123 is set with this state's extras.
                            new Handler().postDelayed(new OrderScreenAction(orderActivity, 7), 500L);
                            Intent intent = new Intent();
                            String orderId = orderActivity.orderId;
                            if (orderId != null) {
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED);
                                orderActivity.setResult(123, intent);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("orderId");
                                throw null;
                            }
                        } else {
                            ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).setVisibility(View.GONE);
                        }
                        ((RecyclerView) orderActivity.findCachedView(R.id.rvOrder)).scrollToPosition(0);
                        // Both paths then scroll to the top and show the finished view.
                        orderActivity.showOrderFinished();
                        break;
                    case 4:
                        // The sheet is hidden and the same three-part confirmation popup as kind 6
                        // is shown on every update in this state, with this screen's collected and
                        // not-collected listeners.
                        orderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{orderActivity.getHeaderSection(), orderActivity.getStatusSection()}));
                        ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).setVisibility(View.GONE);
                        ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(orderActivity);
                        confirmPopupBuilder.setTitle(R.string.order_status_unredeemed_popup_title);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append((CharSequence) Intrinsics.stringPlus(orderActivity.getString(R.string.order_status_unredeemed_popup_content), " \n\n"));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        int length = spannableStringBuilder.length();
                        StringBuilder storeLine = new StringBuilder();
                        storeLine.append((Object) order2.getStoreName());
                        storeLine.append("\n ");
                        PickupInterval pickupInterval = order2.getPickupInterval();
                        storeLine.append(PickupFormatter.formatPickupStart(orderActivity, pickupInterval == null ? null : pickupInterval.getIntervalStart()));
                        spannableStringBuilder.append((CharSequence) storeLine.toString());
                        // Again only the store name and pickup start lines are bold.
                        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append((CharSequence) Intrinsics.stringPlus("\n\n", orderActivity.getString(R.string.order_status_unredeemed_popup_question)));
                        confirmPopupBuilder.message = new SpannedString(spannableStringBuilder);
                        confirmPopupBuilder.setPositiveButton(R.string.order_status_unredeemed_popup_collected_positive);
                        confirmPopupBuilder.positiveListener = new CollectedConfirmListener(orderActivity);
                        confirmPopupBuilder.setNegativeButton(R.string.order_status_unredeemed_popup_collected_negative);
                        confirmPopupBuilder.negativeListener = new NotCollectedConfirmListener(orderActivity);
                        confirmPopupBuilder.cancelable = false;
                        confirmPopupBuilder.show();
                        Analytics.INSTANCE.trackScreen(AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT);
                        break;
                    case 5:
                        // As in kind 6, result code 131 is set on every update in this state, and
                        // the sheet is hidden.
                        orderActivity.orderAdapter.setSections(CollectionsKt.listOf(new OrderSectionView[]{orderActivity.getHeaderSection(), orderActivity.getStatusSection()}));
                        ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).setVisibility(View.GONE);
                        Intent intent = new Intent();
                        String orderId = orderActivity.orderId;
                        if (orderId != null) {
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderState", OrderState.NOT_COLLECTED);
                            orderActivity.setResult(131, intent);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderId");
                            throw null;
                        }
                }
                // The header gets the state name and the current canRedeem, which in cases 3 to 5
                // is the value left by an earlier update.
                orderActivity.updateHeader(orderActivity.orderStateName, orderActivity.canRedeem);
                RecyclerView recyclerView = (RecyclerView) orderActivity.findCachedView(R.id.rvOrder);
                // As in kind 6, the list gets a fresh vertical layout manager and the adapter on
                // every update.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(orderActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(orderActivity.orderAdapter);
                return;
            case 8:
                UpsellStoresActivity upsellStoresActivity = (UpsellStoresActivity) this.target;
                List list = (List) update;
                Intrinsics.checkNotNullParameter(upsellStoresActivity, "this$0");
                // A null list skips the rebinding, but the loading view below is still hidden.
                if (list != null) {
                    ((RecyclerView) upsellStoresActivity.findCachedView(R.id.rvView)).setAdapter(upsellStoresActivity.adapter);
                    ((RecyclerView) upsellStoresActivity.findCachedView(R.id.rvView)).setLayoutManager(new LinearLayoutManager(upsellStoresActivity, LinearLayoutManager.VERTICAL, false));
                    PagingList pagingList = upsellStoresActivity.adapter;
                    // The rows are rebuilt from scratch each time, one row per item, each with its
                    // own click listener.
                    ArrayList rows = new ArrayList();
                    if (!list.isEmpty()) {
                        for (Item item : (List<Item>) list) {
                            rows.add(new ManufacturerListItem(item, new UpsellItemClickListener(upsellStoresActivity)));
                        }
                    }
                    // Math.min clamps each index to the current size, so add never throws.
                    // Math.min(0, size) is always 0, so the first tip is always first. Example: 5
                    // items give 6 rows after it, so the second tip lands at index 3, after two
                    // items; with no items it lands at index 1, right after the first.
                    rows.add(Math.min(0, rows.size()), new QuickTipItem(upsellStoresActivity.getString(R.string.upsell_star_banner), -1));
                    rows.add(Math.min(3, rows.size()), new QuickTipItem(upsellStoresActivity.getString(R.string.item_list_favorite_quicktip), R.drawable.ic_favorite_quicktip));
                    pagingList.setItems(rows);
                }
                TGTGLoadingView loadingView = (TGTGLoadingView) upsellStoresActivity.findCachedView(R.id.loadingProgressBar);
                Intrinsics.checkNotNullExpressionValue(loadingView, "loadingProgressBar");
                // The loading view is hidden on every path, including a null list.
                ViewExtensions.setVisible(loadingView, false);
                return;
            case 9:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                Boolean purchaseLoading = (Boolean) update;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                // A null value throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(purchaseLoading, "it");
                // True shows the popup over the binding's container and requires the binding to be
                // initialised; false dismisses it.
                if (purchaseLoading.booleanValue()) {
                    LoadingPopup purchaseLoadingPopup = purchaseSuccessActivity.getLoadingPopup();
                    PurchaseBinding purchaseBinding = purchaseSuccessActivity.binding;
                    if (purchaseBinding != null) {
                        purchaseLoadingPopup.show(purchaseBinding.container);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    purchaseSuccessActivity.getLoadingPopup().dismiss();
                    return;
                }
            case 10:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.target;
                PaymentEvent paymentEvent = (PaymentEvent) update;
                Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                // The event's first value reports success and its second is the index to remove;
                // on failure only an error is shown and the list is left unchanged.
                if (((Boolean) paymentEvent.first).booleanValue()) {
                    PagingList<PaymentMethodItem> methods = paymentDetailActivity.paymentMethodsAdapter;
                    if (methods != null) {
                        methods.removeItemAt(((Number) paymentEvent.second).intValue());
                    }
                    PagingList<PaymentMethodItem> remaining = paymentDetailActivity.paymentMethodsAdapter;
                    // The flag stays true only when the adapter exists and now holds zero items.
                    // Example: removing the last card gives 0, so the empty state shows; with two
                    // cards 1 remains, so it does not.
                    if (remaining == null || remaining.getItemTotal() != 0) {
                        flag = false;
                    }
                    paymentDetailActivity.showEmptyState(flag);
                    // The removal snackbar shows after every successful removal, whether or not
                    // the list is now empty.
                    SnackbarBuilder snackbarBuilder = new SnackbarBuilder(paymentDetailActivity);
                    snackbarBuilder.setMessage(R.string.payment_method_snack_card_removed);
                    snackbarBuilder.activity = paymentDetailActivity;
                    snackbarBuilder.show();
                    return;
                }
                paymentDetailActivity.showError(R.string.payment_methods_toast_unknown_error);
                return;
            case 11:
                HiddenStoresActivity hiddenStoresActivity = (HiddenStoresActivity) this.target;
                NavigationEvent navigationEvent = (NavigationEvent) update;
                Intrinsics.checkNotNullParameter(hiddenStoresActivity, "this$0");
                // Only NavigateEvent starts navigation; any other NavigationEvent is ignored.
                if (navigationEvent instanceof NavigateEvent) {
                    NavigateEvent navigateEvent = (NavigateEvent) navigationEvent;
                    // forResult events go through the screen's result launcher; the others use
                    // startActivity, and both get the same slide transition.
                    if (navigateEvent.forResult) {
                        hiddenStoresActivity.resultLauncher.launch(navigateEvent.createIntent(hiddenStoresActivity));
                    } else {
                        hiddenStoresActivity.startActivity(navigateEvent.createIntent(hiddenStoresActivity));
                    }
                    hiddenStoresActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    return;
                }
                return;
            default:
                // Reached by any kind other than 0 to 11; a null value leaves the popup as it is.
                Co2eSavedActivity co2eActivity = (Co2eSavedActivity) this.target;
                Boolean co2eLoading = (Boolean) update;
                Intrinsics.checkNotNullParameter(co2eActivity, "this$0");
                if (co2eLoading == null) {
                    return;
                }
                // True shows the popup over the binding's content view and requires the binding to
                // be initialised; false dismisses it.
                if (co2eLoading.booleanValue()) {
                    LoadingPopup co2eLoadingPopup = co2eActivity.getLoadingPopup();
                    Co2eSavedBinding co2eBinding = co2eActivity.binding;
                    if (co2eBinding != null) {
                        co2eLoadingPopup.show(co2eBinding.contentView);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    co2eActivity.getLoadingPopup().dismiss();
                    return;
                }
        }
    }

    /**
     * The parameters come as target first and kind second, the reverse of the field order, so
     * callers must pass the screen before the number.
     */
    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
