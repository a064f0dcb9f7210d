package checkoutscreen

import androidx.fragment.app.Fragment
import base.MainActivity2

/** The full-screen checkout of the app's other flows; LiveDataObserver kind 8 keeps it clear of the system bars. */
class CheckoutFragment : Fragment() {
    @JvmField var mainActivity: MainActivity2? = null
}
