package orderdetails

import androidx.fragment.app.Fragment

/**
 * The navigation target type of LiveDataObserver kind 4 (an order-details fragment that starts the
 * screens its navigation events name). No screen of the tree shows order details in a fragment.
 */
class OrderDetailsFragment : Fragment()
