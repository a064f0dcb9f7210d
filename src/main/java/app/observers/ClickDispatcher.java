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
	 * Selects the cast applied to target: 6 expects the Dialog itself, and any value above 7 falls
	 * to the default branch, which expects DiscoverSearchView.
	 */
	public final int kind;
	public final Object target;

	@Override
	public final void onClick(final View btn) {
		View tooltip;
		switch(this.kind) {

			case 0:
				final QRCodeView self = (QRCodeView)this.target;
				{
					QRCodeView.a(self, btn);
				};

			break;

			case 1:
				final ItemFragment self2 = (ItemFragment)this.target;
			{
				Intrinsics.checkNotNullParameter(self2, "this$0");

				// The tooltip may be absent; the presenter is told it was dismissed either way.
				tooltip = self2.findCachedView(R.id.manufacturerFeatureTooltip);
				if (tooltip != null) {
					tooltip.setVisibility(View.GONE);
				}

				ItemPresenter presenter = self2.presenter;
				if (presenter != null) {
					presenter.onTooltipDismissed();
				} else {
					// The presenter must be set before the tooltip can be clicked.
					Intrinsics.throwUninitializedPropertyAccessException("presenter");
					throw null;
				}

			};

			break;

			case 2:
				final ManufacturerItemDetailsActivity self3 = (ManufacturerItemDetailsActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(self3, "this$0");
					// The pending flag is cleared before the sheet is shown.
					self3.getViewModel().checkoutPending = false;
					final EmbeddedCheckoutFragment.Factory companion = EmbeddedCheckoutFragment.Factory;
					final Object item = self3.getViewModel().item.getValue();
					// The item must already be loaded when the button is clicked.
					Intrinsics.checkNotNull(item);
					// The entry source may be missing from saved state and is passed as null. The
					// sheet is registered under the tag CHECKOUT.
					companion.newInstanceWithFillerType((Item)item, (String)self3.getViewModel().savedStateHandle.get("enter_from"),
							"adyencheckout://com.app.tgtg.itemview", null)
						.show(self3.getSupportFragmentManager(), "CHECKOUT");
				};

			break;

			case 3:
				final ManufacturerAboutActivity self4 = (ManufacturerAboutActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(self4, "this$0");
					final AboutBinding c = self4.binding;
					Intrinsics.checkNotNull(c);

					final ViewPager2 aboutViewPager = c.aboutViewPager;
					Intrinsics.checkNotNullExpressionValue(aboutViewPager, "binding.aboutViewPager");
					DisplayUtils.showNextPage(aboutViewPager);
				};

			break;

			case 4:
				final PaymentDetailActivity self5 = (PaymentDetailActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(self5, "this$0");
					self5.onBackPressed();

				};

			break;

			case 5:
				final TrackingConsentActivity self6 = (TrackingConsentActivity)this.target;

				{
					Intrinsics.checkNotNullParameter(self6, "this$0");
					self6.getViewModel().acceptAll();
					// Accepting always updates the view model, but syncing runs only when
					// shouldSync reports it is needed.
					if (self6.getViewModel().shouldSync()) {
						self6.getViewModel().sync();
					}

					// Toggles are refreshed and the opt-in tracked before the screen closes.
					self6.updateToggles();
					Analytics.instance.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything");
					self6.close();

				};

			break;

			case 6:
				final Dialog dialog = (Dialog)this.target;
				{
					// Here the target is the dialog to dismiss, not an activity.
					Intrinsics.checkNotNullParameter(dialog, "$dialog");

					dialog.dismiss();

				};

			break;

			case 7:
				final AutoRefundActivity self8 = (AutoRefundActivity)this.target;
				{
					Intrinsics.checkNotNullParameter(self8, "this$0");
					self8.selectRefundType(RefundType.REFUSE_REFUND);

				};

			break;

			default:
				final DiscoverSearchView self7 = (DiscoverSearchView)this.target;

				{
					Intrinsics.checkNotNullParameter(self7, "this$0");
					self7.setSearchActive(false);

				};

				break;
		}
	}

	public ClickDispatcher(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

}
