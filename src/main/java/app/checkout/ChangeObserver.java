/*
 * Routes LiveData updates to the screen handler picked by the integer type given at construction,
 * so a single Observer class serves many screens. onChanged casts the stored owner and the
 * incoming value to the types that case expects. A type that does not match its owner fails with a
 * ClassCastException. The cases rebuild the checkout payment icons and the payment details screen,
 * show or hide the item-view favorites tooltip, react to email-code polling results and
 * email-change results, toggle loading popups on several screens, pass a recommendation filter or
 * radius to its view, and deliver one-shot events. Each case returns when it is done, so one
 * change never runs two handlers.
 */
package app.checkout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.analytics.ImpressionTracker;
import app.anim.ViewRunnable;
import app.auth.AuthSource;
import app.checkout2.ConfirmPopupBuilder;
import app.checkout2.LoadingPopup;
import app.checkout2.PaymentIconView;
import app.databinding.CheckoutBinding;
import app.databinding.ItemViewBinding;
import app.databinding.ManufacturerDetailsBinding;
import app.databinding.MoneySavedBinding;
import app.databinding.OrderListBinding;
import app.databinding.PaymentDetailBinding;
import util.DisplayUtils;
import event.Event;
import discover.DiscoverFragment;
import app.itemview.listeners.BottomNavListener;
import app.order.db.UserSession;
import app.payment.PaymentMethodItem;
import app.payment.PaymentTypesListener;
import app.profile.edit.EmailHelpListener;
import app.profile.email.EmailResult;
import app.profile.email.EmailSettingsState;
import settings.Preferences;
import app.signup.SignupTracker;
import app.util.EmailChangeAction;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.payment.CardStatus;
import com.app.tgtg.model.remote.payment.Icon;
import com.app.tgtg.model.remote.payment.PaymentIcons;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.app.tgtg.model.remote.user.response.EmailStatusResponse;
import com.app.tgtg.services.user.AuthPolling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/* Shared observer; the type chosen at construction selects which screen callback handles the change. */
public final class ChangeObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 11 have their own case, and any other value
     * falls to the event-consuming default branch.
     */
    public final int type;
    /**
     * Receiver of the update. Its runtime class must match what the case for type casts it to,
     * such as a fragment, an activity, a view or a Function1 for the default branch.
     */
    public final Object owner;

    /**
     * Both fields are final, so a given observer always dispatches to the same handler for the
     * same owner.
     */
    public ChangeObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case first casts the owner and the value, then works only on that owner's binding
        // and view model.
        switch (this.type) {
            case 0:
                EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) this.owner;
                List list = (List) value;
                CheckoutBinding checkoutBinding = checkoutFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding);
                // Clears the row before rebuilding it, so repeated emissions never add icons on
                // top of earlier ones.
                checkoutBinding.llPaymentMethods.removeAllViews();
                CheckoutBinding checkoutBinding2 = checkoutFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding2);
                checkoutBinding2.llPaymentMethods.setVisibility(View.VISIBLE);
                // Collects icon resource ids for ordinary payment types. As a set, it keeps two
                // methods with the same type icon down to one view.
                HashSet hashSet = new HashSet();
                if (list != null) {
                    Iterator methodIterator = list.iterator();
                    while (methodIterator.hasNext()) {
                        PaymentMethods paymentMethods = (PaymentMethods) methodIterator.next();
                        String iconUrl = null;
                        // FAKE_DOOR methods get their own icon view built from a remote URL. Every
                        // other method only adds its type's icon id to the set.
                        if (paymentMethods.getPaymentType() == PaymentType.FAKE_DOOR) {
                            FragmentActivity requireActivity = checkoutFragment.requireActivity();
                            PaymentIcons icons = paymentMethods.getIcons();
                            if (icons != null) {
                                ArrayList smallIcons = icons.getSmallIcons();
                                if (smallIcons != null && !smallIcons.isEmpty()) {
                                    Icon icon = (Icon) smallIcons.get(0);
                                    if (icon != null) {
                                        iconUrl = icon.getUrl();
                                    }
                                }
                            }
                            // The URL is the first small icon's URL, or null when icons, the list
                            // or its first entry is missing. The fragment is passed in with the
                            // URL.
                            PaymentIconView fakeDoorIcon = new PaymentIconView(requireActivity, checkoutFragment, iconUrl);
                            CheckoutBinding checkoutBinding3 = checkoutFragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding3);
                            checkoutBinding3.llPaymentMethods.addView(fakeDoorIcon);
                        } else {
                            // A non-FAKE_DOOR method must carry a payment type, or checkNotNull
                            // throws here.
                            PaymentType paymentType = paymentMethods.getPaymentType();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(paymentType);
                            hashSet.add(Integer.valueOf(paymentType.getIconResId()));
                        }
                    }
                }
                // Type icons are added after all fake-door icons, in HashSet iteration order,
                // which is not the list order.
                Iterator iconIterator = hashSet.iterator();
                while (iconIterator.hasNext()) {
                    PaymentIconView typeIcon = new PaymentIconView(checkoutFragment.requireActivity(), ((Number) iconIterator.next()).intValue());
                    CheckoutBinding checkoutBinding4 = checkoutFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding4);
                    checkoutBinding4.llPaymentMethods.addView(typeIcon);
                }
                CheckoutBinding checkoutBinding5 = checkoutFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding5);
                // Counts fake-door and type icons together. For example, two card methods sharing
                // one icon id plus one fake door give 2 children, so no listener is added. Four
                // distinct types give 4 children and register the layout listener with the id set.
                if (checkoutBinding5.llPaymentMethods.getChildCount() > 3) {
                    CheckoutBinding checkoutBinding6 = checkoutFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding6);
                    View paymentMethodsLayout = checkoutBinding6.llPaymentMethods;
                    paymentMethodsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentMethodsLayoutListener(paymentMethodsLayout, checkoutFragment, hashSet));
                }
                // Both purchase-started events fire on every emission of the payment list,
                // including a null list. The first carries donation, manufacturer-item and entry
                // source flags.
                Analytics analytics = Analytics.INSTANCE;
                AnalyticsEvent analyticsEvent = AnalyticsEvent.CORE_PURCHASE_STARTED;
                Boolean isDonation = checkoutFragment.getViewModel().isDonation;
                Boolean is_manufacturer_item = checkoutFragment.getViewModel().isManufacturerItem();
                String entrySource = checkoutFragment.getEntrySource();
                analytics.trackEvent(analyticsEvent, kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("Is_Donation", isDonation), new kotlin.Pair<>("Manufacturers_Item", is_manufacturer_item), new kotlin.Pair<>("Source", entrySource)));
                String store_name = checkoutFragment.getViewModel().getStoreName();
                // The second event carries the store name and the manufacturer flag, read again
                // from the view model.
                AnalyticsEvent analyticsEvent2 = AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED;
                Boolean is_manufacturer_item2 = checkoutFragment.getViewModel().isManufacturerItem();
                analytics.trackEvent(analyticsEvent2, kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("Store_Name", store_name), new kotlin.Pair<>("Manufacturers_Item", is_manufacturer_item2)));
                return;
            case 1:
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.owner;
                Boolean favoriteChanged = (Boolean) value;
                // The item must already be loaded in the view model when this fires, or
                // checkNotNull throws.
                Item item = (Item) itemViewActivity.getViewModel().item.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(item);
                // When the bottom nav needs adjusting, the tooltip logic is skipped entirely and a
                // layout listener is added. The impression is then tracked at the end of the case.
                if (DisplayUtils.shouldAdjustBottomNav(item)) {
                    ItemViewBinding itemViewBinding = itemViewActivity.binding;
                    if (itemViewBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View bottomNav = itemViewBinding.bottomNav;
                    bottomNav.getViewTreeObserver().addOnGlobalLayoutListener(new BottomNavListener(bottomNav, itemViewBinding, itemViewActivity));
                } else {
                    // The tooltip is only considered for items that are not already favorites.
                    // Favorited items fall through to hiding it.
                    boolean notFavorite = !item.getFavorite();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (notFavorite) {
                        SharedPreferences userSettings = Preferences.usersettings;
                        if (userSettings == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                            throw null;
                        }
                        UserSession userSession = UserSession.instance;
                        // The favorites tooltip is shown at most once every seven days per user
                        if (currentTimeMillis - userSettings.getLong(kotlin.jvm.internal.Intrinsics.stringPlus(userSession.getUser().getUserId(), "_addToFavoritesToolTipShownItemView"), 0L) > TimeUnit.DAYS.toMillis(7L)) {
                            // Stores a fresh timestamp under the same per-user key the check
                            // reads. For example, if it was last shown at time T, then at T+8 days
                            // the tooltip shows and the key becomes T+8 days, which blocks it
                            // until after T+15 days.
                            long shownAtMillis = System.currentTimeMillis();
                            SharedPreferences sharedPreferences = Preferences.usersettings;
                            if (sharedPreferences == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                                throw null;
                            }
                            sharedPreferences.edit().putLong(kotlin.jvm.internal.Intrinsics.stringPlus(userSession.getUser().getUserId(), "_addToFavoritesToolTipShownItemView"), shownAtMillis).apply();
                            ItemViewBinding itemViewBinding2 = itemViewActivity.binding;
                            if (itemViewBinding2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final ConstraintLayout constraintLayout = (ConstraintLayout) itemViewBinding2.favoriteTooltip.toolTip;
                            // Starts invisible and 20 px above its place, then fades and slides in
                            // over 400 ms after a 1000 ms delay.
                            constraintLayout.setAlpha(0.0f);
                            constraintLayout.setTranslationY(-20.0f);
                            constraintLayout.setVisibility(View.VISIBLE);
                            ViewPropertyAnimator animate = constraintLayout.animate();
                            animate.setDuration(400L);
                            animate.alpha(1.0f);
                            animate.translationY(0.0f);
                            animate.setStartDelay(1000L);
                            // Runs an end action on the tooltip view once the entrance animation
                            // finishes.
                            animate.withEndAction(new ViewRunnable(constraintLayout, 3));
                            animate.start();
                            String shownItemSource = itemViewActivity.getViewModel().getSource();
                            // This path returns early, so the item impression is tracked exactly
                            // once, here instead of at the end of the case.
                            ImpressionTracker.trackItemViewed(ImpressionTracker.companion.getInstance(itemViewActivity), item, shownItemSource);
                            return;
                        }
                    }
                    // Reached for favorited items, or when the seven-day window has not passed, so
                    // the tooltip is explicitly hidden.
                    ItemViewBinding itemViewBinding3 = itemViewActivity.binding;
                    if (itemViewBinding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) itemViewBinding3.favoriteTooltip.toolTip;
                    constraintLayout2.setVisibility(View.GONE);
                }
                // Common exit for the bottom-nav and hidden-tooltip paths. It records the item
                // view with the source from the view model.
                String itemSource = itemViewActivity.getViewModel().getSource();
                ImpressionTracker.trackItemViewed(ImpressionTracker.companion.getInstance(itemViewActivity), item, itemSource);
                return;
            case 2:
                EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) this.owner;
                AuthPolling.State state = (AuthPolling.State) value;
                Log.d("Polling", kotlin.jvm.internal.Intrinsics.stringPlus("activity, state: ", state));
                // Maps the polling state to a small code: null gives -1, SUCCESS gives 1, FAILED
                // gives 2, and every other state gives 0. Only 1 and 2 lead to any action.
                int stateIndex = state == null ? -1 : state == AuthPolling.State.SUCCESS ? 1 : state == AuthPolling.State.FAILED ? 2 : 0;
                if (stateIndex == 1) {
                    SignupTracker signupTracker = emailCodeAccessActivity.getSignupTracker();
                    Objects.requireNonNull(signupTracker);
                    AuthSource source = AuthSource.EMAIL_USER;
                    // Marks the session user as verified before tracking, so later reads of the
                    // session see the verified email.
                    UserSession.instance.getUser().setUserEmailVerified(true);
                    SharedPreferences sharedPreferences2 = Preferences.appsettings;
                    if (sharedPreferences2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                        throw null;
                    }
                    // The app-settings flag decides whether a success counts as a signup or a
                    // login. It defaults to login when the flag is unset.
                    if (sharedPreferences2.getBoolean("emailSignupOngoing", false)) {
                        signupTracker.trackSignupSuccess(source, "Polling");
                    } else {
                        signupTracker.trackLoginSuccess(source, "Polling");
                    }
                    // Resets the shared polling state to IDLE. A re-delivered SUCCESS would
                    // otherwise track the success again.
                    AuthPolling.pollingState.setValue(AuthPolling.State.IDLE);
                    return;
                }
                if (stateIndex != 2) {
                    return;
                }
                // On failure, the screen is finished unless it already is, and an error toast is
                // shown either way.
                if (!emailCodeAccessActivity.isFinishing()) {
                    emailCodeAccessActivity.finish();
                }
                Toast.makeText(emailCodeAccessActivity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show();
                return;
            case 3:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.owner;
                Boolean emailVerified = (Boolean) value;
                // Null or false is ignored. Only a true value hides the verify-email banner and
                // shows a toast.
                if (emailVerified == null || !emailVerified.booleanValue()) {
                    return;
                }
                discoverFragment.hideVerifyEmailBanner();
                Toast.makeText(discoverFragment.getContext(), R.string.verify_email_title, Toast.LENGTH_LONG).show();
                return;
            case 4:
                DiscoverFragment homeFragment = (DiscoverFragment) this.owner;
                Boolean homeLoading = (Boolean) value;
                // Hides the popup unless loading is true, the fragment is visible and viewMode is
                // 1. For example, loading=true with viewMode=0 still hides it.
                if (!homeLoading.booleanValue() || !homeFragment.isVisible() || homeFragment.viewMode != 1) {
                    homeFragment.getLoadingPopup().hideLoading();
                    return;
                }
                LoadingPopup homeLoadingPopup = homeFragment.getLoadingPopup();
                View view = homeFragment.mapView;
                // The popup is anchored over the map view, which must already be set or an
                // uninitialized-property exception is thrown.
                if (view != null) {
                    homeLoadingPopup.showOverAnchor(view);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapView");
                    throw null;
                }
            case 5:
                ManufacturerItemDetailsActivity manufacturerActivity = (ManufacturerItemDetailsActivity) this.owner;
                Boolean manufacturerLoading = (Boolean) value;
                // Null means no loading state yet, so nothing changes.
                if (manufacturerLoading == null) {
                    return;
                }
                // Hiding is a no-op when no popup was ever created.
                if (!manufacturerLoading.booleanValue()) {
                    LoadingPopup loadingPopup = manufacturerActivity.loadingPopup;
                    if (loadingPopup == null) {
                        return;
                    }
                    loadingPopup.hideLoading();
                    return;
                }
                // Creates the popup lazily on the first true value and keeps it on the activity
                // for later hides.
                if (manufacturerActivity.loadingPopup == null) {
                    manufacturerActivity.loadingPopup = new LoadingPopup(manufacturerActivity);
                }
                LoadingPopup loadingPopup2 = manufacturerActivity.loadingPopup;
                kotlin.jvm.internal.Intrinsics.checkNotNull(loadingPopup2);
                ManufacturerDetailsBinding manufacturerDetailsBinding = manufacturerActivity.binding;
                if (manufacturerDetailsBinding != null) {
                    loadingPopup2.showOverAnchor(manufacturerDetailsBinding.contentLayout);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 6:
                RecommendationActivity recommendationActivity = (RecommendationActivity) this.owner;
                // Passes the emitted filter straight to the activity, with no null check here.
                UserItemPreferences filter = (UserItemPreferences) value;
                recommendationActivity.applyFilter(filter);
                return;
            case 7:
                final PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.owner;
                final ArrayList arrayList = (ArrayList) value;
                // Reveals the content and hides the loading animation as soon as any list arrives,
                // even a null one.
                PaymentDetailBinding paymentDetailBinding = paymentDetailActivity.binding;
                if (paymentDetailBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View scrollView = paymentDetailBinding.scrollView;
                scrollView.setVisibility(View.VISIBLE);
                PaymentDetailBinding paymentDetailBinding2 = paymentDetailActivity.binding;
                if (paymentDetailBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TGTGLoadingView tGTGLoadingView = paymentDetailBinding2.loadingAnimation;
                tGTGLoadingView.setVisibility(View.GONE);
                // Both adapters are emptied first, so each emission fully replaces the active and
                // expired lists.
                FastItemAdapter<PaymentMethodItem> activeAdapter = paymentDetailActivity.activeAdapter;
                if (activeAdapter != null) {
                    activeAdapter.clear();
                }
                FastItemAdapter<PaymentMethodItem> expiredAdapter = paymentDetailActivity.expiredAdapter;
                if (expiredAdapter != null) {
                    expiredAdapter.clear();
                }
                if (arrayList != null) {
                    Iterator savedIterator = arrayList.iterator();
                    while (savedIterator.hasNext()) {
                        PaymentMethods paymentMethods2 = (PaymentMethods) savedIterator.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(paymentMethods2);
                        // Only Adyen and Braintree saved methods go into the saved-card lists. All
                        // other provider types are skipped in this loop.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(paymentMethods2.getProviderType(), "adyenSavedPaymentMethod") || kotlin.jvm.internal.Intrinsics.areEqual(paymentMethods2.getProviderType(), "braintreeSavedPaymentMethod")) {
                            // Expired cards go to the expired adapter. Any other card status,
                            // including null, goes to the active adapter.
                            if (paymentMethods2.getCardStatus() == CardStatus.EXPIRED) {
                                FastItemAdapter<PaymentMethodItem> expiredAdapter2 = paymentDetailActivity.expiredAdapter;
                                if (expiredAdapter2 != null) {
                                    PaymentMethodItem expiredItem = new PaymentMethodItem(paymentMethods2);
                                    ItemAdapter expiredItems = expiredAdapter2.getItemAdapter();
                                    IItem[] expiredArray = {expiredItem};
                                    Objects.requireNonNull(expiredItems);
                                    expiredItems.add(Arrays.asList(expiredArray));
                                }
                            } else {
                                FastItemAdapter<PaymentMethodItem> activeAdapter2 = paymentDetailActivity.activeAdapter;
                                if (activeAdapter2 != null) {
                                    PaymentMethodItem activeItem = new PaymentMethodItem(paymentMethods2);
                                    ItemAdapter activeItems = activeAdapter2.getItemAdapter();
                                    IItem[] activeArray = {activeItem};
                                    Objects.requireNonNull(activeItems);
                                    activeItems.add(Arrays.asList(activeArray));
                                }
                            }
                        }
                    }
                }
                PaymentDetailBinding paymentDetailBinding3 = paymentDetailActivity.binding;
                if (paymentDetailBinding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View expiredLayout = paymentDetailBinding3.expiredLayout;
                FastAdapter expiredBase = paymentDetailActivity.expiredAdapter;
                // The expired section shows only when its adapter holds at least one item. A
                // missing adapter hides it.
                expiredLayout.setVisibility(expiredBase != null && expiredBase.getItemCount() >= 1 ? View.VISIBLE : View.GONE);
                // The accepted-types section is rebuilt and shown only for a non-empty list. On an
                // empty list it keeps its previous contents and visibility.
                if (arrayList != null && (!arrayList.isEmpty())) {
                    PaymentDetailBinding paymentDetailBinding4 = paymentDetailActivity.binding;
                    if (paymentDetailBinding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clears old icons so repeated emissions do not duplicate them.
                    paymentDetailBinding4.llAcceptedPaymentTypes.removeAllViews();
                    Iterator acceptedIterator = arrayList.iterator();
                    while (acceptedIterator.hasNext()) {
                        PaymentMethods paymentMethods3 = (PaymentMethods) acceptedIterator.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(paymentMethods3);
                        // Only adyenPaymentMethod entries add an accepted-type icon. Unlike
                        // checkout, duplicates are not merged, so two entries with the same type
                        // give two icons.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(paymentMethods3.getProviderType(), "adyenPaymentMethod")) {
                            PaymentType paymentType2 = paymentMethods3.getPaymentType();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(paymentType2);
                            PaymentIconView acceptedIcon = new PaymentIconView(paymentDetailActivity, paymentType2.getIconResId());
                            PaymentDetailBinding paymentDetailBinding5 = paymentDetailActivity.binding;
                            if (paymentDetailBinding5 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            paymentDetailBinding5.llAcceptedPaymentTypes.addView(acceptedIcon);
                        }
                    }
                    PaymentDetailBinding paymentDetailBinding6 = paymentDetailActivity.binding;
                    if (paymentDetailBinding6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // With more than 3 icons, a layout listener is added that receives the full
                    // method list.
                    if (paymentDetailBinding6.llAcceptedPaymentTypes.getChildCount() > 3) {
                        PaymentDetailBinding paymentDetailBinding7 = paymentDetailActivity.binding;
                        if (paymentDetailBinding7 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View acceptedTypesLayout = paymentDetailBinding7.llAcceptedPaymentTypes;
                        acceptedTypesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentTypesListener(acceptedTypesLayout, paymentDetailActivity, arrayList));
                    }
                    PaymentDetailBinding paymentDetailBinding8 = paymentDetailActivity.binding;
                    if (paymentDetailBinding8 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View otherMethodsLayout = paymentDetailBinding8.clOtherMethods;
                    otherMethodsLayout.setVisibility(View.VISIBLE);
                }
                // Searches for any VOUCHER method and stops at the first match. The vouchers view
                // is visible only if one exists.
                boolean hasVoucher = false;
                Iterator voucherIterator = arrayList.iterator();
                while (voucherIterator.hasNext()) {
                    if (((PaymentMethods) voucherIterator.next()).getPaymentType() == PaymentType.VOUCHER) {
                        hasVoucher = true;
                        break;
                    }
                }
                PaymentDetailBinding paymentDetailBinding9 = paymentDetailActivity.binding;
                if (paymentDetailBinding9 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View activeVouchers = paymentDetailBinding9.rvActiveVouchers;
                activeVouchers.setVisibility(hasVoucher ? View.VISIBLE : View.GONE);
                // Holds the first Adyen or Braintree saved method, or stays null when none exists.
                Object savedMethod = null;
                Iterator savedMethodIterator = arrayList.iterator();
                while (savedMethodIterator.hasNext()) {
                    Object next = savedMethodIterator.next();
                    PaymentMethods paymentMethods4 = (PaymentMethods) next;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(paymentMethods4.getProviderType(), "adyenSavedPaymentMethod") || kotlin.jvm.internal.Intrinsics.areEqual(paymentMethods4.getProviderType(), "braintreeSavedPaymentMethod")) {
                        savedMethod = next;
                        break;
                    }
                }
                // The empty state is shown when no saved card exists. For example, a list with
                // only adyenPaymentMethod and VOUCHER entries shows it even though accepted-type
                // icons were drawn.
                paymentDetailActivity.showEmptyState(savedMethod == null);
                return;
            case 8:
                EditDataActivity editDataActivity = (EditDataActivity) this.owner;
                EmailResult emailResult = (EmailResult) value;
                if (emailResult == null) {
                    return;
                }
                // A failed request shows a non-cancelable error popup whose secondary button opens
                // email help, and handling stops there.
                if (!emailResult.success) {
                    ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(editDataActivity);
                    confirmPopupBuilder.setTitle(R.string.email_something_wrong_dialog_title);
                    confirmPopupBuilder.setMessage(R.string.email_something_wrong_dialog_description);
                    confirmPopupBuilder.setConfirmText(R.string.email_something_wrong_dialog_confirmation);
                    confirmPopupBuilder.setSecondaryText(R.string.email_something_wrong_dialog_need_help);
                    confirmPopupBuilder.cancelable = false;
                    confirmPopupBuilder.secondaryListener = new EmailHelpListener(editDataActivity);
                    confirmPopupBuilder.show();
                    return;
                }
                EmailChangeAction errorType = emailResult.errorType;
                // Turns the action into ordinal+1, so null gives -1 and the first constant gives
                // 1. Only 1, 2 and 3 lead to any action.
                int errorIndex = errorType == null ? -1 : errorType.ordinal() + 1;
                // Codes 2 and 3 are handled here. Code 1 falls through to the confirmation dialog
                // below.
                if (errorIndex != 1) {
                    if (errorIndex == 2) {
                        editDataActivity.getViewModel().updateEmailState(1);
                        return;
                    } else {
                        if (errorIndex != 3) {
                            return;
                        }
                        // For code 3, a verified user is sent to the profile screen with a slide
                        // transition, and an unverified user gets email state 1.
                        if (editDataActivity.getViewModel().userSession.getUser().isUserEmailVerified()) {
                            editDataActivity.startActivity(new Intent(editDataActivity, (Class<?>) ProfileActivity.class));
                            editDataActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                            return;
                        } else {
                            editDataActivity.getViewModel().updateEmailState(1);
                            return;
                        }
                    }
                }
                // Fills the confirmation text with the pending email from the current email
                // settings. If settings, data or the pending email are missing, null is passed to
                // the format.
                String string = editDataActivity.getResources().getString(R.string.profile_email_dialog_confirmation_description);
                Object[] objArr = new Object[1];
                String pendingEmail = null;
                EmailSettingsState emailSettingsState = (EmailSettingsState) editDataActivity.getViewModel().emailSettings.getValue();
                if (emailSettingsState != null) {
                    EmailStatusResponse emailStatusResponse = emailSettingsState.data;
                    if (emailStatusResponse != null) {
                        pendingEmail = emailStatusResponse.getPending_email();
                    }
                }
                objArr[0] = pendingEmail;
                String format = String.format(string, java.util.Arrays.copyOf(objArr, 1));
                ConfirmPopupBuilder confirmPopupBuilder2 = new ConfirmPopupBuilder(editDataActivity);
                confirmPopupBuilder2.setTitle(R.string.profile_email_dialog_confirmation_title);
                // Sets the formatted string directly, because it was built at runtime instead of
                // taken from a string resource.
                confirmPopupBuilder2.message = format;
                confirmPopupBuilder2.setConfirmText(R.string.profile_email_dialog_confirmation);
                confirmPopupBuilder2.cancelable = false;
                confirmPopupBuilder2.show();
                return;
            case 9:
                final MoneySavedActivity moneySavedActivity = (MoneySavedActivity) this.owner;
                Boolean moneySavedLoading = (Boolean) value;
                // Null is ignored. False hides the popup and true shows it over the whole screen
                // root.
                if (moneySavedLoading == null) {
                    return;
                }
                // The popup comes from the activity's getter on both paths, so show and hide act
                // on the same instance that getter returns.
                if (!moneySavedLoading.booleanValue()) {
                    moneySavedActivity.getLoadingPopup().hideLoading();
                    return;
                }
                LoadingPopup moneyLoadingPopup = moneySavedActivity.getLoadingPopup();
                MoneySavedBinding moneySavedBinding = moneySavedActivity.binding;
                if (moneySavedBinding != null) {
                    moneyLoadingPopup.showOverAnchor(moneySavedBinding.getRoot());
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 10:
                OrderListActivity orderListActivity = (OrderListActivity) this.owner;
                Boolean isLoading = (Boolean) value;
                if (isLoading == null) {
                    return;
                }
                // The popup appears only while loading before any orders exist, so a reload with
                // orders already present keeps the list uncovered.
                if (isLoading.booleanValue() && orderListActivity.getViewModel().orders == null) {
                    LoadingPopup orderLoadingPopup = orderListActivity.getLoadingPopup();
                    OrderListBinding orderListBinding = orderListActivity.binding;
                    if (orderListBinding != null) {
                        orderLoadingPopup.showOverAnchor(orderListBinding.root);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached when loading is false or orders are already loaded.
                orderListActivity.getLoadingPopup().hideLoading();
                return;
            case 11:
                DiscoverLocationView locationView = (DiscoverLocationView) this.owner;
                Long updatedRadius = (Long) value;
                // The Long's raw bits are read back as a double, not converted numerically. The
                // radius therefore has to be stored with the matching double-to-bits encoding.
                locationView.updateRadius(Double.longBitsToDouble(updatedRadius.longValue()));
                return;
            default:
                // Default branch for any type outside 0 to 11. The owner is a callback that
                // receives an event's content at most once.
                kotlin.jvm.functions.Function1 onEventUnhandled = (kotlin.jvm.functions.Function1) this.owner;
                Event event = (Event) value;
                if (event == null) {
                    return;
                }
                Object content = null;
                // Marks the event as handled before reading it, so a later delivery of the same
                // Event, such as after re-observing, yields null and is dropped.
                if (!event.hasBeenHandled) {
                    event.hasBeenHandled = true;
                    content = event.content;
                }
                // A null payload is not delivered even on the first read, though the event is
                // still marked handled.
                if (content == null) {
                    return;
                }
                onEventUnhandled.invoke(content);
                return;
        }
    }
}
