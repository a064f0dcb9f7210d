/*
 * Base for MainActivity's tabs that lets Hilt inject them and build their view models. The
 * component comes from a per-fragment component manager, and the default view-model factory is
 * Hilt's, wrapping the fragment's own.
 */
package tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import navigation.Navigation

/** A tab of MainActivity, a Hilt host for its view models; DiscoverFragment's Hilt base (HiltFragment) extends it. */
abstract class TabFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the manager is made only when Hilt first asks for the component.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    abstract val navigationTarget: Navigation.NavigationTarget

    /**
     * Throws if the tab is detached or hosted by another activity.
     */
    val mainActivity: MainActivity get() = requireActivity() as MainActivity

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}
