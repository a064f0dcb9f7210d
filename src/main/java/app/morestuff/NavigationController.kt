package app.morestuff

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.order.db.UserSession
import listeners.SharedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import navigation.ItemDetailLauncher
import settings.UserSettings

/**
 * Where a More-tab item leads: [open] goes there from the tab, with the arguments MoreStuffFragment gives
 * the item's row.
 */
fun interface NavDirections {
    fun open(fragment: Fragment)
}

object NavigationController {
    fun navigate(fragment: Fragment, directions: NavDirections) = directions.open(fragment)
}

enum class IntentType { MONEY_SAVED, CO2_SAVED }

/** The store an item view opens on; the blog row names none. */
class Store(val storeId: String? = null)

private fun Fragment.start(screen: Class<out Activity>) {
    startActivity(Intent(requireContext(), screen))
    requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}

object FragmentNavigationDirections {
    /** The money and CO2e rows': the money or the CO2e saved. */
    class ActionFragmentMoreToImpactDetails(val type: IntentType) : NavDirections {
        override fun open(fragment: Fragment) =
            fragment.start(if (type == IntentType.MONEY_SAVED) MoneySavedActivity::class.java else Co2eSavedActivity::class.java)
    }

    /** The bags-saved row's: the orders behind them; the terms row's (from customer mode): the terms (online only). */
    class ActionFragmentMoreToItemsMenu(val fromCustomerMode: Boolean = false) : NavDirections {
        override fun open(fragment: Fragment) =
            if (fromCustomerMode) SharedClickListener(fragment, 5).onClick(null) else fragment.start(OrderListActivity::class.java)
    }

    /** The blog row's: the blog of the user's settings, in the web view (nothing while there is none). */
    class ActionFragmentMoreToBlog(
        val item: Store,
        val orderIdFlow: String,
        val showOrderReservationSuccess: Boolean,
        val showCamera: Boolean,
    ) : NavDirections {
        override fun open(fragment: Fragment) {
            UserSession.instance.getUserSettings().blogUrl.takeIf { it.isNotBlank() }?.let {
                ItemDetailLauncher.openWebView(fragment.requireActivity(), "blog", it, R.string.more_stuff_menu_item_blog)
            }
        }
    }

    fun actionFragmentMoreToItemsMenu() = ActionFragmentMoreToItemsMenu()

    /** The profile row's: the account. */
    fun actionFragmentMoreToProfile() = NavDirections { it.start(ProfileActivity::class.java) }

    /** The help row's: the help desk. */
    fun actionFragmentMoreToHelpDesk() = NavDirections { ItemDetailLauncher.openHelp(it.requireActivity()) }

    /** The delivery-terms row's: the parcels' delivery terms. */
    fun actionFragmentMoreToDeliveryTerms(fromMore: Boolean) = NavDirections {
        UserSession.instance.appSettings.manufacturerTermsUrl?.let { url ->
            ItemDetailLauncher.openWebPage(it.requireActivity(), "deliveryTerms", url, R.string.more_stuff_menu_item_delivery_terms)
        }
    }

    /** The switch-mode row's: between business and customer mode. */
    fun actionSwitchMode() = NavDirections {
        UserSettings.setBusinessMode(!UserSettings.isBusinessMode())
        (it as MoreStuffFragment).updateModeItems(UserSettings.isBusinessMode())
    }
}
