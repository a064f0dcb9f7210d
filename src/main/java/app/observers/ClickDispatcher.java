/*
 * Routes one click to one of several screens or widgets, chosen by the integer kind given at
 * construction. The target field holds the object that branch acts on, and it is cast to that
 * branch's type on every click. The caller must pair each kind with a target of the matching type,
 * or the cast throws ClassCastException. Any kind outside 0 to 7 falls to the search-view branch.
 */
package app.observers;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.checkout.EmbeddedCheckoutFragment;

import app.databinding.AboutBinding;

import com.adyen.checkout.qrcode.QRCodeView;
import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.customview.DiscoverSearchView;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.support.RefundType;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import surprisebags.ItemFragment;
import surprisebags.ItemPresenter;

import util.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;

// Forwards view clicks to the owner selected by kind
public final class ClickDispatcher
implements View.OnClickListener
{
	/**
	 * Picks the branch in onClick and stays fixed for the listener's lifetime.
	 */
	public final int kind;
	/**
	 * The object the selected branch acts on. Its runtime type must match kind.
	 */
	public final Object target;

	@Override
	public final void onClick(final View btn) {
		View tooltip;
		switch(this.kind) {

			case 0:
				final QRCodeView qrCodeView = (QRCodeView)this.target;
				{
					// Passes both the owning view and the clicked view to the view's static
					// handler.
					QRCodeView.a(qrCodeView, btn);
				};

			break;

			case 1:
				final ItemFragment itemFragment = (ItemFragment)this.target;
			{
				Intrinsics.checkNotNullParameter(itemFragment, "this$0");

				// The tooltip is hidden before the presenter is checked, so it stays hidden even
				// if the presenter lookup then throws.
				tooltip = itemFragment.findCachedView(R.id.manufacturerFeatureTooltip);
				if (tooltip != null) {
					tooltip.setVisibility(View.GONE);
				}

				ItemPresenter presenter = itemFragment.presenter;
				if (presenter != null) {
					presenter.onTooltipDismissed();
				} else {
					// Reached only when the presenter was never assigned. It throws rather than
					// silently skipping the dismissal callback.
					Intrinsics.throwUninitializedPropertyAccessException("presenter");
					throw null;
				}

			};

			break;

			case 2:
				final ManufacturerItemDetailsActivity detailsActivity = (ManufacturerItemDetailsActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(detailsActivity, "this$0");
					// Resets the pending-checkout flag before the checkout sheet is built from the
					// currently loaded item.
					detailsActivity.getViewModel().checkoutPending = false;
					final EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Factory;
					final Object item = detailsActivity.getViewModel().item.getValue();
					// The item must already be loaded. A null value throws NullPointerException
					// here, so no checkout opens without an item.
					Intrinsics.checkNotNull(item);
					// The entry source comes from saved state under enter_from and may be null.
					// The sheet is shown with the tag CHECKOUT in the activity's fragment manager.
					factory.newInstanceWithFillerType((Item)item, (String)detailsActivity.getViewModel().savedStateHandle.get("enter_from"),
							"adyencheckout://com.app.tgtg.itemview", null)
						.show(detailsActivity.getSupportFragmentManager(), "CHECKOUT");
				};

			break;

			case 3:
				final ManufacturerAboutActivity aboutActivity = (ManufacturerAboutActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
					final AboutBinding binding = aboutActivity.binding;
					Intrinsics.checkNotNull(binding);

					final ViewPager2 aboutViewPager = binding.aboutViewPager;
					Intrinsics.checkNotNullExpressionValue(aboutViewPager, "binding.aboutViewPager");
					// Moves the pager forward one page. The binding must be set, or checkNotNull
					// throws first.
					DisplayUtils.showNextPage(aboutViewPager);
				};

			break;

			case 4:
				final PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
					paymentDetailActivity.onBackPressed();

				};

			break;

			case 5:
				final TrackingConsentActivity consentActivity = (TrackingConsentActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(consentActivity, "this$0");
					// The order matters: consent is accepted first, then synced only when the view
					// model reports it is needed. The toggles are then redrawn from the new state
					// before the opt-in event is tracked and the screen closes.
					consentActivity.getViewModel().acceptAll();
					if (consentActivity.getViewModel().shouldSync()) {
						consentActivity.getViewModel().sync();
					}

					consentActivity.updateToggles();
					Analytics.instance.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything");
					consentActivity.close();

				};

			break;

			case 6:
				final Dialog dialog = (Dialog)this.target;
				{
					Intrinsics.checkNotNullParameter(dialog, "$dialog");

					dialog.dismiss();

				};

			break;

			case 7:
				final AutoRefundActivity autoRefundActivity = (AutoRefundActivity)this.target;
				{
					Intrinsics.checkNotNullParameter(autoRefundActivity, "this$0");
					autoRefundActivity.selectRefundType(RefundType.REFUSE_REFUND);

				};

			break;

			// Every kind not matched above, not only 8, lands here and expects a search-view
			// target. A click turns search mode off.
			default:
				final DiscoverSearchView searchView = (DiscoverSearchView)this.target;

				{
					Intrinsics.checkNotNullParameter(searchView, "this$0");
					searchView.setSearchActive(false);

				};

				break;
		}
	}

	public ClickDispatcher(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

}
