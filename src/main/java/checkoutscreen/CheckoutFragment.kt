package checkoutscreen

import androidx.fragment.app.Fragment
import base.BaseActivity

/** The full-screen checkout of the app's other flows; LiveDataObserver kind 8 keeps it clear of the system bars. */
class CheckoutFragment : Fragment() {
    @JvmField var mainActivity: BaseActivity? = null
}
