/*
 * Wraps the API and the Room order DAO for the order screen. Most calls return a Resource marked
 * SUCCESS or ERROR rather than throwing. Fetched, redeemed and listed orders are written to the
 * table, and fetchOrder falls back to the stored row when the network call fails. The companion
 * builds the database once and shares it between repositories. updateTimeSkew records the offset
 * between the server's clock and the device's.
 */
package app.orderview

import android.content.Context
import androidx.room.Room
import app.order.db.OrderDao
import app.order.db.OrderDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import okhttp3.OkHttpClient
import okhttp3.Request
import utils.PickupFormatter

enum class Status { SUCCESS, ERROR }

/** A call's outcome: data on SUCCESS, error on ERROR. */
class Resource<out T>(val status: Status, val data: T?, val error: Throwable?)

/** The order screen's calls. Orders from the server are saved in the orders table; without the server the saved copy is read back. */
class OrderRepository(val service: ApiClient, val orderDao: OrderDao) {
    /**
     * Runs block and catches every Exception into an ERROR Resource, so callers test status
     * instead of catching. A block that returns gives SUCCESS with its value.
     */
    private suspend fun <T> call(block: suspend () -> T): Resource<T> =
        try {
            Resource(Status.SUCCESS, block(), null)
        } catch (e: Exception) {
            Resource(Status.ERROR, null, e)
        }

    /**
     * Throws when the response carries no order, and call turns that into ERROR. Otherwise the
     * order is stored before it is returned.
     */
    private suspend fun save(order: Order?): Order = order!!.also { orderDao.insertOrReplace(it) }

    suspend fun fetchOrder(orderId: String): Resource<Order> {
        val result = call { save(service.api.getOrder(orderId).order) }
        // When the server call fails, the stored copy is returned as SUCCESS. The original error
        // reaches the caller only when no row is stored.
        if (result.status == Status.SUCCESS) return result
        return orderDao.getOrder(orderId)?.let { Resource(Status.SUCCESS, it, null) } ?: result
    }

    suspend fun refreshOrder(orderId: String) = fetchOrder(orderId)

    suspend fun redeemOrder(orderId: String) = call { save(service.api.redeemOrder(orderId).order) }

    /**
     * After the mark, the order is fetched again so the caller gets its new state. A failed mark
     * returns only the error.
     */
    suspend fun setOrderNotCollected(orderId: String): Resource<Order> {
        val result = call { service.api.markNotCollected(orderId) }
        return if (result.status == Status.SUCCESS) fetchOrder(orderId) else Resource(Status.ERROR, null, result.error)
    }

    /**
     * Any failure, or a null state, becomes CancelOrderState.FAILED, so this result never carries
     * an error.
     */
    suspend fun cancelOrder(orderId: String): CancelOrderState = call { service.api.cancelOrder(orderId, CancelOrderRequest()).state }.data ?: CancelOrderState.FAILED

    suspend fun loadUpsellItems(request: ListItemRequest): Resource<ListItemResponse> = call { service.api.listItems(request) }

    /** The user's orders: the active ones, then the past ones; they replace the saved ones. */
    suspend fun listOrders(): Resource<List<Order>> = call {
        (service.api.listActiveOrders(ListActiveOrdersRequest()).orders.orEmpty() + service.api.listInactiveOrders(ListOrdersRequest()).orders.orEmpty())
            .also {
                // The table is cleared before inserting, so stored orders absent from both lists
                // are dropped. If insertAll throws after the delete, the deleted rows are not
                // restored and the call reports ERROR.
                orderDao.deleteAll()
                orderDao.insertAll(it)
            }
    }

    /**
     * check turns an unsuccessful HTTP response into an exception, so it reports ERROR just like a
     * network failure.
     */
    suspend fun rateOrder(orderId: String, rating: OrderRatingItem) = call { service.api.rateOrder(orderId, rating).also { check(it.isSuccessful) } }

    suspend fun markWouldBuyAgain(orderId: String, wouldBuyAgain: Boolean) = call { service.api.markWouldBuyAgain(orderId, WouldBuyAgainRequest(wouldBuyAgain)) }

    /** Measures the server clock (its Date header) against the device's, for PickupFormatter.serverTimeMillis. */
    suspend fun updateTimeSkew() = withContext(Dispatchers.IO) {
        // A HEAD request to the base URL, run on the IO dispatcher because execute blocks; use
        // closes the response. The offset is the server date minus device time: a server 2000 ms
        // ahead gives 2000. Without a Date header the offset keeps its previous value.
        call {
            OkHttpClient().newCall(Request.Builder().url(service.baseUrl).head().build()).execute().use { response ->
                response.headers().getDate("Date")?.let { PickupFormatter.serverTimeOffset = it.time - System.currentTimeMillis() }
            }
        }
    }

    companion object {
        /**
         * Built by the first create call and reused by later ones.
         */
        private var database: OrderDatabase? = null

        /** The repository over the shared API client and the app's orders table. */
        fun create(context: Context): OrderRepository {
            // applicationContext keeps the database from holding on to an activity.
            val db = database ?: Room.databaseBuilder(context.applicationContext, OrderDatabase::class.java, "orders").build().also { database = it }
            return OrderRepository(ApiClient.shared(), db.orderDao())
        }
    }
}
