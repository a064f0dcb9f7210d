/*
 * Routes a changed observed value to one of several screens, picked by kind, which is fixed at
 * construction. onChanged casts value and target to the types the chosen branch needs and then
 * updates that screen: the issuer spinner, checkout error handling, the payment token follow-up
 * with an optional biometric prompt, keyboard hiding, the location header animation, the item list
 * loading popup, manufacturer item details, or recommendation filters. No state is kept between
 * calls. Each branch reads and writes fields of its target, so the target's views and bindings
 * must still exist when a value arrives.
 */
package app.observers

import analytics.Analytics
import analytics.AnalyticsEvent
import android.animation.ObjectAnimator
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.biometric.BiometricManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.PaymentFragment
import app.checkout.PaymentTokenAction
import app.checkout.StoreBiometricCardAction
import com.adyen.checkout.issuerlist.IssuerListSpinnerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import androidx.core.content.ContextCompat
import discover.DiscoverFragment
import input.InputFragment
import itemlist.ItemListFragment
import app.manufacturers.list.BottomNavLayoutListener
import app.checkout2.ConfirmPopupBuilder
import pricing.PriceFormatter
import util.DisplayUtils
import utils.PickupFormatter
import java.util.concurrent.CancellationException

/**
 * One observer class serves several screens: kind picks the branch, and target must be the host
 * that branch casts to. A mismatched kind, target or value type throws ClassCastException.
 */
class SharedObserver(val target: Any, val kind: Int) : Observer<Any?> {
	/**
	 * Every branch casts value before it touches target, and every branch returns at its end, so
	 * exactly one branch runs per call.
	 */
	override fun onChanged(value: Any?) {
		when (kind) {
			0 -> {
				// The list is passed on unchanged; its element type is not checked here.
				val list = value as List<*>
				(target as IssuerListSpinnerView).onIssuersChanged(list)
				return
			}
			1 -> {
				val throwable = value as Throwable
				val fragment: EmbeddedCheckoutFragment = target as EmbeddedCheckoutFragment
				// A CancellationException leaves the popup and the payment flow untouched. Any
				// other error hides the loading popup if there is one, resets the flow, sets the
				// error step and shows the error.
				if (throwable !is CancellationException) {
					val loadingPopup = fragment.loadingPopup
					if (loadingPopup != null) {
						loadingPopup.hideLoading()
					}
					fragment.resetPaymentFlow(false)
					fragment.setErrorStep(1)
					// requireContext throws IllegalStateException if the fragment is no longer
					// attached when the error arrives.
					DisplayUtils.showError(fragment.requireContext(), throwable)
				}
				return
			}
			2 -> {
				val token = value as String
				val fragment: PaymentFragment = target as PaymentFragment
				// Payment is disabled before either path runs, whether or not biometrics are
				// available.
				fragment.setPaymentEnabled(false)
				val biometricManager = BiometricManager.from(fragment.requireContext())
				var allowed = false
				// 15 = strong biometrics, 0 = available
				if (biometricManager.canAuthenticate(15) == 0) {
					allowed = true
				}
				// allowed becomes true only when the strong biometric check succeeds; any other
				// result takes the stored-token path below.
				if (allowed) {
					run {
						val builder = ConfirmPopupBuilder(fragment.requireActivity())
						builder.title = fragment.getString(R.string.checkout_enble_biometrics_title)
						builder.description = fragment.getString(R.string.checkout_enble_biometrics_description)
						builder.setPositiveButtonRes(R.string.checkout_enble_biometrics_btn_yes)
						// Both popup actions receive the same token; the user's choice decides
						// whether it is used for payment or stored for biometric use.
						builder.positiveAction = PaymentTokenAction(fragment, token)
						builder.setNegativeButtonRes(R.string.checkout_enble_biometrics_btn_no)
						builder.negativeAction = StoreBiometricCardAction(fragment, token)
						builder.focusable = false
						builder.anchorView = fragment.requireView()
						builder.build()
						// binding!! throws NullPointerException if the view binding is null. The
						// pay button, the secondary button and the reserve section are disabled
						// while the popup is up.
						val binding = fragment.binding!!
						binding.payButton.setEnabled(false)
						fragment.binding!!.secondaryButton.setEnabled(false)
						fragment.binding!!.reserveSection.setClickable(false)
						// The overlay is added only when paymentContainer has child views and a
						// fragment tagged "CHECKOUT" exists in the parent fragment manager. The
						// cast below throws if that tagged fragment is not an
						// EmbeddedCheckoutFragment.
						if (fragment.binding!!.paymentContainer.getChildCount() > 0) {
							val tagged = fragment.parentFragmentManager.findFragmentByTag("CHECKOUT")
							if (tagged != null) {
								val checkoutFragment = tagged as EmbeddedCheckoutFragment
								val checkoutBinding = checkoutFragment.binding!!
								val overlayContainer = checkoutBinding.overlayContainer
								// A transparent, clickable ImageView that fills overlayContainer
								// sits on top of the embedded checkout, so taps land on it and not
								// on the checkout views beneath.
								val overlay = ImageView(checkoutFragment.requireContext())
								val layoutParams = LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT
								)
								overlay.layoutParams = layoutParams
								overlay.setBackgroundColor(ContextCompat.getColor(checkoutFragment.requireContext(), android.R.color.transparent))
								overlay.setClickable(true)
								overlayContainer.addView(overlay)
							}
							// requestLayout runs whenever the container has children, even when no
							// tagged fragment was found.
							fragment.binding!!.paymentContainer.requestLayout()
						}
					}
				} else {
					val paymentMethod = fragment.viewModel.getStoredToken()
					// result is Unit when a stored token exists and is used, and null otherwise.
					// For example, if getStoredToken returns null, result is null and payment
					// options are shown.
					val result = if (paymentMethod != null) {
						fragment.useSavedToken(paymentMethod)
						Unit
					} else {
						null
					}
					if (result == null) {
						fragment.showPaymentOptions()
					}
				}
				return
			}
			3 -> {
				val unit = value as Unit
				val fragment: InputFragment = target as InputFragment
				// The Unit value carries no data, so every emission hides the keyboard.
				DisplayUtils.hideKeyboard(fragment.requireActivity())
				return
			}
			4 -> {
				val hide = value as Boolean
				val fragment: DiscoverFragment = target as DiscoverFragment
				// Repeated emissions of the current state are skipped. For example, with
				// locationHidden false, true animates the layout to -locationOffset, hides the
				// list and stores true; a second true does nothing.
				if (fragment.locationHidden != hide) {
					val layout = fragment.findCachedViewById(R.id.locationLayout) as RelativeLayout?
					val property = "translationY"
					// Hiding moves the layout up by locationOffset and showing moves it back to
					// where it was.
					val values = floatArrayOf(if (hide) -fragment.locationOffset else 0f)
					val animator = ObjectAnimator.ofFloat(layout, property, *values)
					// Auto-cancel makes starting this animator cancel any running ObjectAnimator
					// on the same layout and property, so quick toggles do not leave two 500 ms
					// animations competing.
					animator.setAutoCancel(true)
					animator.setDuration(500L)
					animator.start()
					// Only hiding changes the item list; showing does not restore its alpha or
					// visibility here.
					if (hide) {
						(fragment.findCachedViewById(R.id.itemList) as RecyclerView).alpha = 0.0f
						(fragment.findCachedViewById(R.id.itemList) as RecyclerView).visibility = View.GONE
					}
					fragment.locationHidden = hide
				}
				return
			}
			5 -> {
				val loadFailed = value as Boolean
				val fragment: ItemListFragment = target as ItemListFragment
				// The popup is shown over the list only when loadFailed is true, the fragment is
				// visible and the filter's mode is 1. Every other case hides it. For example,
				// true, visible and mode 2 leaves mode at 0, so hideLoading runs.
				if (loadFailed && fragment.isVisible) {
					var filter = fragment.itemFilter
					var mode = 0
					if (filter != null) {
						if (filter.mode == 1) {
							mode = 1
						}
						if (mode != 0) {
							fragment.loadingPopup.showOverAnchor(fragment.listView)
							return
						}
					}
				}
				fragment.loadingPopup.hideLoading()
				return
			}
			6 -> {
				val item = value as Item?
				val activity: ManufacturerItemDetailsActivity = target as ManufacturerItemDetailsActivity
				// A null item leaves the screen as it is.
				if (item != null) {
					val binding = activity.binding
					// An available item gets status text, a full-opacity cover, visible time info
					// and an analytics event. Otherwise the pay button is updated, the bottom nav
					// is shown with a layout listener, the cover is dimmed to 0.4 and the time
					// info is hidden.
					if (DisplayUtils.isAvailable(item)) {
						binding.titleText.text = DisplayUtils.buildStatusText(activity, item, true)
						binding.titleText.background = DisplayUtils.buildBackground(activity, item, 12)
						activity.getViewModel().isAvailable = true
						binding.coverImageMnu.alpha = 1.0f
						binding.timeInfoLayoutMnu.visibility = View.VISIBLE
						Analytics.instance.trackEvent(AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED, "Manufacturers_Item", item.store.isManufacturer)
					} else {
						activity.updatePayButton()
						binding.bottomNavMnu.getViewTreeObserver().addOnGlobalLayoutListener(BottomNavLayoutListener(binding.bottomNavMnu, binding))
						binding.bottomNavShadowMnu.visibility = View.VISIBLE
						binding.bottomNavLayoutMnu.visibility = View.VISIBLE
						binding.coverImageMnu.alpha = 0.4f
						binding.timeInfoLayoutMnu.visibility = View.GONE
					}
					DisplayUtils.loadImage(activity, item.information.coverPicture.currentUrl, binding.coverImageMnu)
					DisplayUtils.loadLogo(activity, item.logoPicture.currentUrl, binding.ivStoreLogoMnu)
					binding.headline.text = DisplayUtils.getTitle(activity, item)
					binding.subheadline.text = DisplayUtils.getTitle(activity, item)
					val availabilityLabel = binding.availabilityLabel
					// If the pickup start is missing or already past, the label shows the status
					// text; otherwise it shows the formatted start date in the collection string.
					val text = if (item.pickupInterval.intervalStart == null || PickupFormatter.isPast(item.pickupInterval.intervalStart)) {
						DisplayUtils.buildStatusText(activity, item, true)
					} else {
						String.format(activity.getString(R.string.discover_bucket_collection_in_certain_date), PickupFormatter.formatDate(PickupFormatter.parseDate(item.pickupInterval.intervalStart)))
					}
					availabilityLabel.text = text
					binding.availabilityLabel.background = DisplayUtils.buildBackground(activity, item, 12)
					binding.availabilityLabel.setPadding(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(4))
					binding.newLabelMnu.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
					val textView = binding.storeNameText
					val storeNameAndBranch = item.store.storeNameAndBranch
					// A null store name shows as empty text.
					textView.text = if (storeNameAndBranch != null) storeNameAndBranch else ""
					binding.priceText.text = PriceFormatter.format(item.information.displayPrice, 1)
					binding.priceText.setTextColor(ContextCompat.getColor(activity, if (DisplayUtils.isAvailable(item)) R.color.brand_green_dark else R.color.gray))
					val displayValue = item.information.displayValue
					// The old price is shown, struck through, only when displayValue exists and
					// its minorUnits is not zero. The flag is OR-ed in, so the existing paint
					// flags are kept.
					if (displayValue != null && displayValue.minorUnits != 0) {
						binding.tvOldPriceMnu.text = PriceFormatter.format(displayValue, 1)
						val oldPriceText = binding.tvOldPriceMnu
						oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
					} else {
						binding.tvOldPriceMnu.visibility = View.GONE
					}
					// Items inactive today show the closed label and hide the bold delivery
					// prefix.
					if (item.itemState == ItemState.INACTIVE_TODAY) {
						binding.statusText.text = activity.getString(R.string.store_item_label_closed)
						binding.collectTextBoldMnu.visibility = View.GONE
					} else {
						val formatString = activity.getString(R.string.mnu_details_delivery_text)
						val args = arrayOfNulls<Any>(1)
						val manufacturerDetails = item.information.manufacturerInformation
						// The argument is null when manufacturerInformation is null.
						args[0] = manufacturerDetails?.estimatedDelivery
						val formattedDeliveryText = String.format(formatString, *args)
						// The text is split at its first colon: the part up to and including the
						// colon goes in bold and the rest goes to statusText. For example,
						// "Delivery: 3 days" gives "Delivery:" and " 3 days".
						if (formattedDeliveryText.contains(':')) {
							binding.collectTextBoldMnu.visibility = View.VISIBLE
							binding.collectTextBoldMnu.text = formattedDeliveryText.substring(0, formattedDeliveryText.indexOf(':') + 1)
							binding.statusText.text = formattedDeliveryText.substring(formattedDeliveryText.indexOf(':') + 1, formattedDeliveryText.length)
						} else {
							binding.collectTextBoldMnu.visibility = View.GONE
							binding.statusText.text = formattedDeliveryText
						}
					}
					val timeLayoutParams = binding.timeInfoLayoutMnu.layoutParams
					(timeLayoutParams as ViewGroup.MarginLayoutParams).setMargins(DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(6), DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(0))
					binding.timeInfoLayoutMnu.layoutParams = timeLayoutParams
					val accessibilityView = binding.accessibilityView
					// The description is built from the view model's current item rather than from
					// value. When that item is null, the description is a single space.
					val currentItem = activity.getViewModel().item.value as Item?
					val accessibilityDescription = if (currentItem != null) {
						// Each part, the last included, ends with "... ", and a null store name is
						// appended as "null".
						val sb = StringBuilder()
						sb.append(currentItem.store.storeNameAndBranch)
						sb.append("... ")
						sb.append(DisplayUtils.getTitle(activity, currentItem))
						sb.append("... ")
						sb.append(DisplayUtils.buildStatusText(activity, currentItem, true))
						sb.append("... ")
						sb.append(PickupFormatter.formatPickup(activity, currentItem.pickupInterval, currentItem.itemState, false))
						sb.append("... ")
						sb.append(String.format(activity.getString(R.string.voice_over_sale_price), PriceFormatter.format(currentItem.information.displayPrice, 1)))
						sb.append("... ")
						sb.append(String.format(activity.getString(R.string.voice_over_regular_value), PriceFormatter.format(currentItem.information.displayValue, 1)))
						sb.append("... ")
						var res: String? = sb.toString()
						Log.d("ItemViewPresenter", "builder: $res")
						res
					} else {
						" "
					}
					accessibilityView.contentDescription = accessibilityDescription
					// The summary and status views are bound last, after all direct view updates.
					binding.itemSummary.bind(item)
					binding.itemStatus.bind(item)
				}
				return
			}
			else -> {
				// Any kind other than 0 to 5 is treated as the recommendation-preferences case.
				val preferences = value as UserItemPreferences
				val activity: RecommendationActivity = target as RecommendationActivity
				// The preferences are passed straight to applyFilter; nothing else on the activity
				// changes here.
				activity.applyFilter(preferences)
				return
			}
		}
	}
}
