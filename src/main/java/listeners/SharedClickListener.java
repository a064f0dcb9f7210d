/*
 * Runs one click action picked by kind against a target object, both fixed when the listener is
 * built. The actions cover several screens: opening a checkout sheet, granting all tracking
 * consent, opening the terms page, showing an info dialog, confirming or closing dialogs and
 * popups, and going back. The listener keeps no state of its own beyond its two final fields, so
 * every click on the same instance takes the same branch. A target whose type does not match its
 * kind is only noticed on the first click, not when the listener is built.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import app.checkout.EmbeddedCheckoutFragment;

import kotlin.collections.CollectionsKt;

import com.adyen.checkout.card.CardView;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity;
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity;
import com.app.tgtg.model.remote.feedback.FeedbackRating;
import com.app.tgtg.model.remote.item.response.Item;

import consent.TrackingConsentDialog;

import consentmodel.ConsentCategory;
import consentmodel.ConsentPartner;

import dialogs.ActionDialog;
import app.checkout2.FeedbackBottomSheet;

import java.util.Objects;

import app.observers.ClickDispatcher;

import app.morestuff.MoreStuffFragment;

import partners.ConsentPartners;

import selection.SelectionItem;

import navigation.ItemDetailLauncher;

import util.DisplayUtils;

/**
 * One click listener shared by many screens. Kind picks the branch, and target must have that branch's
 * type or the cast throws ClassCastException. Kinds outside 0 to 12 fall to FeedbackBottomSheet.
 */
public final class SharedClickListener implements android.view.View.OnClickListener {
    /**
     * Read on each click to choose the branch; being final, it cannot change after construction.
     */
    public final int kind;
    /**
     * Typed as Object so one class can serve every branch; each branch casts it to the type it
     * needs.
     */
    public final Object target;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CardView.p((CardView)target, view);
                break;
            }
            case 1: {
                final EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) target;
                fragment.setDonationSelection(3);
                break;
            }
            case 2: {
                final ItemViewActivity activity = (ItemViewActivity) target;
                // The flag is cleared before the item is checked, so it stays false even if
                // requireNonNull below throws.
                activity.getViewModel().checkoutPending = false;
                final EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.FACTORY;
                final Item item = (Item)activity.getViewModel().item.getValue();
                // Throws NullPointerException if the item has no value yet, before any sheet is
                // built.
                Objects.requireNonNull(item);
                // Both saved-state extras are passed as they are and may be null. The sheet is
                // shown under the tag "CHECKOUT".
                factory.newInstanceWithFillerType(item, (String)activity.getViewModel().savedStateHandle.get("enter_from"), "adyencheckout://itemview.example", (String)activity.getViewModel().savedStateHandle.get("fillerType")).show(activity.getSupportFragmentManager(), "CHECKOUT");
                break;
            }
            case 3: {
                final TrackingConsentDialog consentDialog = (TrackingConsentDialog) target;
                // Grants every consent on the manager before any sync or save, so both steps work
                // on the fully granted state.
                consentDialog.getConsentManager().grantAll();
                // Sync runs after grantAll, so it carries the new grants, and only when the
                // manager asks for it.
                if (consentDialog.getConsentManager().requiresSync()) {
                    consentDialog.getConsentManager().sync();
                }
                // Consent is saved before the callbacks run, so listeners see the stored state.
                consentDialog.saveConsent();
                // The opt-in event is tracked only after the consent has been saved.
                Analytics.INSTANCE.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything");
                // Both callbacks are optional. onAccepted runs before onClosed, and the dialog is
                // dismissed last.
                final kotlin.jvm.functions.Function0<kotlin.Unit> onAccepted = consentDialog.onAccepted;
                if (onAccepted != null) {
                    onAccepted.invoke();
                }
                final kotlin.jvm.functions.Function0<kotlin.Unit> onClosed = consentDialog.onClosed;
                if (onClosed != null) {
                    onClosed.invoke();
                }
                consentDialog.dismiss();
                break;
            }
            case 4: {
                final ManufacturerItemDetailsActivity activity = (ManufacturerItemDetailsActivity) target;
                // The details flag is set to false before back navigation starts, so the view
                // model holds the hidden state by the time the screen goes back.
                activity.getViewModel().detailsVisible.setValue(false);
                activity.onBackPressed();
                break;
            }
            case 5: {
                final MoreStuffFragment fragment = (MoreStuffFragment) target;
                final Context requireContext = fragment.requireContext();
                // When offline, a connection error is shown and the terms page is not opened.
                if (DisplayUtils.isOnline(requireContext)) {
                    // The URL is read from the app settings at click time, so each click uses the
                    // current setting.
                    final String termsUrl = fragment.getViewModel().repository.getAppSettings().getTermsUrl();
                    final FragmentActivity requireActivity = fragment.requireActivity();
                    ItemDetailLauncher.openWebPage(requireActivity, "termsAndConditions", termsUrl, R.string.webview_terms_and_condition_title);
                }
                else {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later);
                }
                break;
            }
            case 6: {
                final PopupWindow popupWindow = (PopupWindow)target;
                // Only dismisses the popup; no callback runs.
                popupWindow.dismiss();
                break;
            }
            case 7: {
                final SelectionItem item = (SelectionItem) target;
                // Passes the item's own value to its callback.
                item.onSelected.accept(item.value);
                break;
            }
            case 8: {
                final TrackingConsentActivity activity = (TrackingConsentActivity) target;
                // Marketing category with its two partners, in this order.
                activity.showConsentCategory(new ConsentCategory("MARKETING", R.string.privacy_tracking_consent_marketing_header, R.string.privacy_tracking_consent_marketing_detail_description, CollectionsKt.listOf(new ConsentPartner[] { ConsentPartners.primaryMarketingPartner(), ConsentPartners.secondaryMarketingPartner() })));
                break;
            }
            case 9: {
                final Co2eSavedActivity activity = (Co2eSavedActivity) target;
                // A new Dialog is built on every click, so two clicks show two dialogs.
                final Dialog dialog = new Dialog((Context)activity);
                final View inflate = activity.getLayoutInflater().inflate(R.layout.co2e_info_popup, null, false);
                // id of the first required child that is missing, reported in the error below
                int missingId = R.id.btnPositive;
                final Button positiveButton = (Button)ItemDetailLauncher.findChildView(inflate, R.id.btnPositive);
                if (positiveButton != null) {
                    // Each check first moves missingId to the view it is about to test. For
                    // example, if the button exists but ivCover is missing, missingId is left as
                    // ivCover and the error names that view.
                    missingId = R.id.ivCover;
                    if (((ImageView)ItemDetailLauncher.findChildView(inflate, R.id.ivCover)) != null) {
                        missingId = R.id.tvDescription;
                        if (((TextView)ItemDetailLauncher.findChildView(inflate, R.id.tvDescription)) != null) {
                            missingId = R.id.tvTitle;
                            if (((TextView)ItemDetailLauncher.findChildView(inflate, R.id.tvTitle)) != null) {
                                // Assumes the popup layout's root is a LinearLayout.
                                final LinearLayout linearLayout = (LinearLayout)inflate;
                                // The button's click handler gets a reference to this dialog,
                                // built on this same click.
                                positiveButton.setOnClickListener((View.OnClickListener)new ClickDispatcher((Object)dialog, 6));
                                dialog.setContentView((View)linearLayout);
                                final Window window = dialog.getWindow();
                                if (window != null) {
                                    // Full width, with height wrapping the content.
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                                final Window window2 = dialog.getWindow();
                                if (window2 != null) {
                                    // Transparent, so only the layout's own
                                    // background shows.
                                    window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                // This break leaves the whole switch, so the throw below runs only
                                // when one of the lookups returned null.
                                dialog.show();
                                break;
                            }
                        }
                    }
                }
                // Reached only when a required child is missing.
                final String resourceName = inflate.getResources().getResourceName(missingId);
                // getResourceName gives the full package, type and entry name, so the message
                // shows, for example, the full id name of tvTitle when that view is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 10: {
                final MoneySavedActivity activity = (MoneySavedActivity) target;
                activity.onBackPressed();
                break;
            }
            case 11: {
                final OrderListActivity activity = (OrderListActivity) target;
                activity.onBackPressed();
                break;
            }
            case 12: {
                final ActionDialog dialog = (ActionDialog) target;
                // Dismissed first, then onConfirm runs.
                dialog.dismiss();
                // If onConfirm throws, the dialog has already been dismissed.
                dialog.onConfirm.run();
                break;
            }
            default: {
                final FeedbackBottomSheet sheet = (FeedbackBottomSheet) target;
                // Always applies the HAPPY rating; the click carries no other rating.
                sheet.applyRating(FeedbackRating.HAPPY);
                break;
            }
        }
    }

    /**
     * The arguments come in the order target, then kind. The type of the target is not checked
     * here.
     */
    public SharedClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }
}
