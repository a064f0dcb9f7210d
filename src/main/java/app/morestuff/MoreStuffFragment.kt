/*
 * Shows the More tab: a menu of profile, blog, mode-switch, help and terms rows, plus a card with
 * the user's saved bag count, money and CO2e figures. onCreateView inflates the binding.
 * onViewCreated then subscribes to the activity's events, observes the view model, sets click
 * navigation and asks the view model for impact. onResume refreshes the payment breadcrumb, the
 * impact values and the blog row each time the fragment resumes. setImpact fills the figures from
 * an Impact, and updateModeItems picks visible rows from the business-mode flag and the view
 * model's business-user check.
 */
package app.morestuff

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.user.response.Impact
import analytics.AnalyticsEvent
import app.observers.ObserverDispatcher
import app.order.db.UserSession
import app.databinding.MoreStuffBinding
import events.EventObserver
import livedata.observeEvent
import util.DisplayUtils
import pricing.formatPrice
import pricing.isLbUnit
import handlers.ActivityEventHandler
import logging.AppLogger
import navigation.Navigation
import settings.UserSettings
import tabs.TabFragment as BaseFragment
import pricing.toPounds

/**
 * This is the Fragment where we display the More tab content
 */
class MoreStuffFragment : BaseFragment() {
    val viewModel: FragmentMoreViewModel by viewModels()
    /**
     * Assigned only in onCreateView; every other method reads it, so calling them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoreStuffBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MoreStuffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Read from the settings repository on every resume, so the breadcrumb follows changes
        // made while the tab was hidden.
        binding.miProfile.setExpiredPaymentBreadcrumb(
            viewModel.settingsRepository.getSettings().hasExpiredPaymentMethods
        )
        // Redraws the figures from UserSettings.getImpact(), the same source onViewCreated uses.
        setImpact(UserSettings.getImpact())
        val blogUrl = viewModel.settingsRepository.getSettings().blogUrl
        // A blank URL hides the row; otherwise its click listener is set here.
        if (blogUrl.isBlank()) {
            binding.miBlog.visibility = View.GONE
        } else {
            // onResume runs after onViewCreated, so this listener replaces the navigation listener
            // set on miBlog there, and a tap opens the URL in an external viewer.
            binding.miBlog.setOnClickListener {
                try {
                    val webpage = blogUrl!!.toUri()
                    val intent = Intent(Intent.ACTION_VIEW, webpage)
                    // Any exception from parsing the URL or starting the activity is caught and
                    // dropped, so the tap then does nothing.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (_: Exception) {
                }
            }
        }
        viewModel.trackScreen(AnalyticsEvent.SCREEN_MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.debug("onViewCreated()")
        val activity = activity
        // The event subscription happens only when the host is MainActivity; in any other host
        // none of this wiring is done.
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                val handler = ActivityEventHandler(this, mainActivity, 4)
                val observer = EventObserver(handler)
                mainActivity.getEvents().subscribe(observer)
                // The observer is registered against viewLifecycleOwner, tying it to the view's
                // lifecycle rather than the fragment's.
                mainActivity.registerObserver(observer, viewLifecycleOwner)
            }
        }
        viewModel.impactData.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        viewModel.error.observeEvent(viewLifecycleOwner) { DisplayUtils.showError(requireContext(), it) }
        // Replaces the label text only when showManufacturerItems is true; otherwise the layout's
        // own text stays.
        if (UserSession.instance.getUserSettings().showManufacturerItems) {
            binding.tvMagicBagsSaved.text = resources.getString(R.string.mnu_order_bags_saved_title)
        }
        binding.miDranoNia.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))
        // Must run before the click listeners below, which are set whether or not their rows end
        // up visible.
        updateModeItems(UserSettings.isBusinessMode())
        setImpact(UserSettings.getImpact())
        binding.miMoneySaved.setOnClickListener {
            NavigationController.navigate(
                this,
                FragmentNavigationDirections.ActionFragmentMoreToImpactDetails(
                    IntentType.MONEY_SAVED
                )
            )
        }
        binding.miDranoNia.setOnClickListener {
            NavigationController.navigate(
                this,
                FragmentNavigationDirections.ActionFragmentMoreToImpactDetails(
                    IntentType.CO2_SAVED
                )
            )
        }
        binding.miBagsSaved.setOnClickListener {
            NavigationController.navigate(this, FragmentNavigationDirections.actionFragmentMoreToItemsMenu())
        }
        binding.miProfile.setOnClickListener {
            NavigationController.navigate(this, FragmentNavigationDirections.actionFragmentMoreToProfile())
        }
        // Overwritten in onResume when blogUrl is not blank, and when it is blank the row is
        // hidden, so this listener only takes effect if onResume has not run yet.
        binding.miBlog.setOnClickListener {
            NavigationController.navigate(
                this,
                FragmentNavigationDirections.ActionFragmentMoreToBlog(
                    item = Store(),
                    orderIdFlow = "",
                    showOrderReservationSuccess = false,
                    showCamera = false
                )
            )
        }
        binding.miSwitchMode.setOnClickListener {
            NavigationController.navigate(this, FragmentNavigationDirections.actionSwitchMode())
        }
        binding.helpDesk.setOnClickListener {
            NavigationController.navigate(
                this,
                FragmentNavigationDirections.actionFragmentMoreToHelpDesk()
            )
        }
        // Terms, delivery terms and the contact dialog get listeners only for non-business users;
        // for business users updateModeItems hides these rows.
        if (!viewModel.isBusinessUser()) {
            binding.miTerms.setOnClickListener {
                NavigationController.navigate(
                    this,
                    FragmentNavigationDirections.ActionFragmentMoreToItemsMenu(fromCustomerMode = true)
                )
            }
        }
        if (!viewModel.isBusinessUser()) {
            binding.miDeliveryTerms.setOnClickListener {
                NavigationController.navigate(
                    this,
                    FragmentNavigationDirections.actionFragmentMoreToDeliveryTerms(true)
                )
            }
        }
        if (!viewModel.isBusinessUser()) {
            binding.tvStoreSignUpButton.setText(R.string.more_stuff_contact_us_button)
            binding.storeSignUp.setOnClickListener {
                Dialogs.showContactDialog(this)
            }
        }
        // Called last, once the impactData observer is registered.
        viewModel.getImpact()
    }

    /**
     * Two independent passes: the first follows the business-mode flag, and the second follows
     * isBusinessUser() and overrides the first where both touch a row. Example: flag true for a
     * user who is not a business user, so the first pass hides helpDesk and the second shows it
     * again, hides miSwitchMode and shows miTerms and storeSignUp.
     */
    fun updateModeItems(isBusinessLoggedIn: Boolean) {
        if (isBusinessLoggedIn) {
            binding.miSwitchMode.setTitle(R.string.more_stuff_menu_item_customer_mode)
            binding.miBagsSaved.visibility = View.GONE
            binding.cvImpactView.visibility = View.GONE
            binding.helpDesk.visibility = View.GONE
        } else {
            binding.miSwitchMode.setTitle(R.string.more_stuff_menu_item_business_mode)
            binding.miBagsSaved.visibility = View.VISIBLE
            binding.cvImpactView.visibility = View.VISIBLE
            binding.miTerms.visibility = View.VISIBLE
            // Delivery terms are visible only when showManufacturerItems is true, for either value
            // of the flag in the first pass.
            binding.miDeliveryTerms.visibility = if (UserSession.instance.getUserSettings().showManufacturerItems) View.VISIBLE else View.GONE
        }
        if (viewModel.isBusinessUser()) {
            binding.miSwitchMode.setVisibility(View.VISIBLE)
            binding.miTerms.setVisibility(View.GONE)
            binding.storeSignUp.setVisibility(View.GONE)
            binding.miDeliveryTerms.setVisibility(View.GONE)
        } else {
            binding.miSwitchMode.setVisibility(View.GONE)
            binding.helpDesk.setVisibility(View.VISIBLE)
            binding.miTerms.setVisibility(View.VISIBLE)
            binding.storeSignUp.setVisibility(View.VISIBLE)
            binding.miDeliveryTerms
                .setVisibility(
                    if (UserSession.instance.getUserSettings().showManufacturerItems)
                        View.VISIBLE
                    else
                        View.GONE
                )
        }
    }

    fun setImpact(impact: Impact) {
        AppLogger.debug("setImpact()  impact = $impact")
        binding.tvMagicBagNumber.text = impact.magicBagCount.toString()
        // The Impact's moneySaved value goes through formatPrice with argument 1 before it is
        // shown.
        binding.miMoneySaved.setValue(impact.moneySaved.formatPrice(1))
        // The unit comes from isLbUnit. Only the pound string gets a converted value; the kilogram
        // string takes dranoNia as is.
        val co2Text = if (isLbUnit()) {
            String.format(getString(R.string.co2e_saved_lb_value), toPounds(impact.dranoNia))
        } else {
            String.format(getString(R.string.co2e_saved_kg_value), impact.dranoNia)
        }
        binding.miDranoNia.setValue(co2Text)
    }

    /**
     * Identifies this fragment as the MORE target of the tab navigation.
     */
    override val navigationTarget get() = Navigation.NavigationTarget.MORE

    fun showConnectionError(errorCode: Int) {
        // Displays a short toast with the generic connection error string; the message text
        // doesn't depend on errorCode.
        val toastMessage = requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }
}
