package app.order.db

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

/** The orders table; OrderDaoImpl implements it, OrderDatabase hands it out. */
interface OrderDao {
    suspend fun getOrder(orderId: String): Order?

    suspend fun getAllOrders(): List<Order>

    suspend fun getActiveOrders(): List<Order>

    suspend fun deleteAll()

    suspend fun updateState(orderId: String, state: OrderState) {
        setOrderState(orderId, state)
    }

    suspend fun deleteById(orderId: String)

    suspend fun update(order: Order)

    suspend fun insertAll(orders: List<Order>)

    /** Sets the order's state; returns the number of rows changed. */
    suspend fun setOrderState(orderId: String, state: OrderState): Int

    suspend fun insertOrReplace(order: Order)

    suspend fun insert(order: Order)

    suspend fun getOrderByIdAndState(orderId: String, state: OrderState, isBuffet: Boolean): Order? =
        getOrder(orderId)?.takeIf { it.state == state && it.isBuffet == isBuffet }

    suspend fun setSynced(orderId: String, needsSync: Boolean)
}
