package orderstatus

import android.content.Context
import ordersections.OrderSectionView

/** The status section of an order: its state text and icon fade when the order's state changes. */
abstract class OrderStatusBase(context: Context) : OrderSectionView(context)

/** The manufacturer order's status view (app.order.animation.OrderStatusView) extends it. */
typealias BaseOrderStatusView = OrderStatusBase
