package orderstatus

import android.content.Context
import ordersections.OrderSectionView

/** The status section of an order (a parcel's ManufacturerOrderStatusView, a store order's OrderStatusLayout): its state text and icon fade when the order's state changes. */
abstract class OrderStatusBase(context: Context) : OrderSectionView(context)
