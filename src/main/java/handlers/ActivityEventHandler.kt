package handlers

import app.morestuff.MoreStuffFragment
import com.app.tgtg.activities.main.MainActivity
import io.reactivex.functions.Consumer
import navigation.Navigation

/** MainActivity's reselected tabs for the More tab: when it is tab [tab] (its NavigationTarget's ordinal), the impact is asked for again. */
class ActivityEventHandler(
    private val fragment: MoreStuffFragment,
    activity: MainActivity,
    private val tab: Int,
) : Consumer<Navigation.NavigationTarget> {
    override fun accept(selected: Navigation.NavigationTarget) {
        if (selected.ordinal == tab && fragment.isAdded) fragment.viewModel.getImpact()
    }
}
