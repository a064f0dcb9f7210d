package orderstatus

import android.content.Context

/** The status section of a store order (OrderStatusView), as the status animations see it. */
abstract class OrderStatusLayout(context: Context) : OrderStatusBase(context)
