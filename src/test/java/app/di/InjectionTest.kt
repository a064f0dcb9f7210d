/*
 * Registers a factory for a test view model in the shared AppComponent.viewModels map, adds a tab
 * fragment to a running MainActivity, and checks that the fragment's viewModels() delegate returns
 * a model built by that factory. The model must carry the same UserSession instance and a
 * SavedStateHandle holding the fragment's arguments. The @After step removes the map entry so
 * later tests never see it.
 */
package app.di

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.order.db.UserSession
import com.app.tgtg.activities.main.MainActivity
import navigation.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tabs.TabFragment

/** A tab on MainActivity gets its view model, made by the app's components with its constructor's arguments. */
@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    /**
     * Both constructor parameters are filled in by the registered factory; the test reads them
     * back through these properties.
     */
    class SessionViewModel(val handle: SavedStateHandle, val session: UserSession) : ViewModel()

    class SessionTab : TabFragment() {
        override val navigationTarget get() = Navigation.NavigationTarget.MORE
        val viewModel: SessionViewModel by viewModels()
    }

    @After fun unregister() {
        // AppComponent is shared across tests, so the entry must go even if the test fails.
        AppComponent.viewModels.remove(SessionViewModel::class.java)
    }

    @Test fun tabViewModelGetsItsArguments() {
        AppComponent.viewModels[SessionViewModel::class.java] = { SessionViewModel(savedStateHandle, userSession) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The assertion at the end expects this argument to reach the view model's
        // SavedStateHandle under the same key.
        val tab = SessionTab().apply { arguments = bundleOf("item_id" to "42") }
        // commitNow attaches the fragment at once, so it is attached before viewModel is first
        // read.
        activity.supportFragmentManager.beginTransaction().add(tab, null).commitNow()

        // assertSame requires the very same UserSession object, not an equal one.
        assertSame(UserSession.instance, tab.viewModel.session)
        assertEquals("42", tab.viewModel.handle.get<String>("item_id"))
    }
}
