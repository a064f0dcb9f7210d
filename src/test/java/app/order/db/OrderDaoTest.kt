/*
 * Checks the Room order DAO against an in-memory database: a full round trip of every column, how
 * inserts behave on a duplicate id, updates, the state and sync queries, list order and deletion.
 * JUnit makes a new test instance for each test method, so each test builds its own empty database
 * and `close` discards it afterwards. Rows come from `order`, which fills every field and nested
 * object, so comparing a read-back order with the written one exercises each column mapping.
 */
package app.order.db

import androidx.room.Room
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SalesTax
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderDaoTest {
    /**
     * Built per test instance and in memory only, so no rows carry over between tests; the DAO is
     * taken from this same database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OrderDatabase::class.java).build()
    private val dao = db.orderDao()

    /**
     * Only the id, the state and the time differ between calls; the time is what the list tests
     * order by, and every other field is filled so a dropped or mis-mapped column shows up as
     * inequality.
     */
    private fun order(id: String, state: OrderState = OrderState.ACTIVE, time: String = "2024-05-01T10:00:00Z") = Order(
        "2024-05-01T16:00:00Z", "a@b.c", "keep cold", null, true, PackagingOptions.MUST_BRING_BAG, false, "ask at the till",
        Picture("http://x/cover", "c1"), "item1", Picture("http://x/logo", "l1"), "Bag", PickupInterval("2024-05-01T17:00:00Z", "2024-05-01T18:00:00Z"),
        StoreLocation(Address("Main St 1", "Town", PickupCountry("DK", "Denmark"), null, "1000", null), "back door", LatLngInfo(55.5, 12.25)),
        Price("DKK", 2, 3900), Price("DKK", 2, 3120), Price("DKK", 2, 3900), arrayListOf(SalesTax("VAT", Price("DKK", 2, 780))), Price("DKK", 2, 780),
        2, null, id, PickupInterval("2024-05-01T17:00:00Z", "2024-05-01T18:30:00Z"), state, "Centre", "store1", null, "Bakery", time,
        true, false, true, true, "MAGIC_BAG", UserAddress("Ann", "a@b.c", "45", "1234", "Road 2", null, "Town", null, "1000", "DK"),
        false, false, true
    )

    /**
     * Closing the in-memory database discards its rows.
     */
    @After fun close() = db.close()

    @Test fun insertReadsBackEveryColumnAndReplaceOverwrites() = runBlocking {
        val full = order("r1")
        dao.insert(full)
        // Compares with Order's equals, so the nested pictures, location, prices and tax list must
        // all be stored and restored.
        assertEquals(full, dao.getOrder("r1"))
        // absent nested objects come back absent
        val bare = Order(null, null, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, "r2", null, null, null, null, null, null, null, null, false, false, false, null, null, null, false, false)
        dao.insert(bare)
        // A null packaging option is read back as PackagingOptions.UNKNOWN, so the expected value
        // is the bare order with only that field changed; every other null comes back null.
        assertEquals(bare.copy(packagingOption = PackagingOptions.UNKNOWN), dao.getOrder("r2"))
        // a second plain insert of the same id is refused; insertOrReplace overwrites
        assertTrue(runCatching { dao.insert(full.copy(itemName = "Other")) }.isFailure)
        dao.insertOrReplace(full.copy(itemName = "Other"))
        assertEquals("Other", dao.getOrder("r1")!!.itemName)
        // update writes the whole object by id, so itemName returns to full's value here; only the
        // quantity is checked.
        dao.update(full.copy(quantity = 5))
        assertEquals(5, dao.getOrder("r1")!!.quantity)
        // An unknown id gives null, not an exception.
        assertNull(dao.getOrder("missing"))
    }

    @Test fun stateSyncDeleteAndLists() = runBlocking {
        // a and b are ACTIVE, with b's time a day after a's; c is REDEEMED and earlier than both.
        dao.insertAll(listOf(order("a", time = "2024-05-01T10:00:00Z"), order("b", time = "2024-05-02T10:00:00Z"), order("c", OrderState.REDEEMED, "2024-04-30T10:00:00Z")))
        // Only ACTIVE rows are listed, the later time first, so b precedes a and c is left out.
        assertEquals(listOf("b", "a"), dao.getActiveOrders().map { it.orderId })
        dao.updateState("a", OrderState.REDEEMED)
        assertEquals(listOf("b"), dao.getActiveOrders().map { it.orderId })
        // The row comes back only when its state matches the one asked for, as the null for ACTIVE
        // on the next line shows.
        assertEquals(OrderState.REDEEMED, dao.getOrderByIdAndState("a", OrderState.REDEEMED, false)!!.state)
        assertNull(dao.getOrderByIdAndState("a", OrderState.ACTIVE, false))
        // The flag written by setSynced is read back as needsSync; b's row is untouched and stays
        // false.
        dao.setSynced("a", true)
        assertEquals(true, dao.getOrder("a")!!.needsSync)
        assertEquals(false, dao.getOrder("b")!!.needsSync)
        dao.deleteById("b")
        // After b is deleted, the rest come back with a, which has the later time, ahead of c.
        assertEquals(listOf("a", "c"), dao.getAllOrders().map { it.orderId })
        dao.deleteAll()
        // An empty table gives an empty list.
        assertTrue(dao.getAllOrders().isEmpty())
    }
}
