/*
 * Room statements over the orders table. An insertion adapter binds every Order field, flattening
 * its nested objects into columns. Four shared statements update a receipt's state or sync flag,
 * delete one receipt, or clear the table. The insert's placeholder count comes from
 * ORDER_COLUMN_COUNT, so the list bound in bind must keep that length and the table's column
 * order. The shared statements only supply SQL; the caller binds their arguments after acquiring
 * them.
 */
package app.order.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.Order
import data.Converters

/** INSERT OR ABORT of every column, in the table's column order (OrderDatabase's schema). */
class OrderInsertAllAdapter(db: RoomDatabase) : EntityInsertionAdapter<Order>(db) {
    /**
     * One Converters instance turns packaging options, sales taxes and order state into their
     * stored column values.
     */
    private val converters = Converters()

    /**
     * Builds one "?" per column; a count of 3 gives VALUES (?,?,?). With no column list, values
     * land by the table's column position.
     */
    override fun createQuery() = "INSERT OR ABORT INTO orders VALUES (${List(ORDER_COLUMN_COUNT) { "?" }.joinToString(",")})"

    /**
     * Values bind by position: index i goes to parameter i + 1, because SQLite parameters count
     * from 1. A missing nested object, such as no pickup location, price or user address, sets all
     * of its columns to null.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Order) = with(entity) {
        val location = pickupLocation
        val address = location?.address
        val user = userAddress
        listOf(
            cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging,
            converters.fromPackagingOptions(packagingOption), isRated, itemCollectionInfo, itemId, itemName,
            converters.salesTaxesToString(salesTaxes), quantity, overallRating, orderId, converters.fromOrderState(state),
            storeBranch, storeId, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes,
            orderType, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged,
            itemCoverImage?.currentUrl, itemCoverImage?.pictureId, itemLogo?.currentUrl, itemLogo?.pictureId,
            pickupInterval?.intervalStart, pickupInterval?.intervalEnd, location?.information,
            address?.streetAddress, address?.city, address?.county, address?.postalCode, address?.stateOrProvince,
            address?.pickupCountry_?.isoCode, address?.pickupCountry_?.countryName,
            location?.latLngInfo?.latitude, location?.latLngInfo?.longitude,
            price?.currency, price?.decimals, price?.minorUnits,
            priceExcludingTaxes?.currency, priceExcludingTaxes?.decimals, priceExcludingTaxes?.minorUnits,
            priceIncludingTaxes?.currency, priceIncludingTaxes?.decimals, priceIncludingTaxes?.minorUnits,
            totalAppliedTaxes?.currency, totalAppliedTaxes?.decimals, totalAppliedTaxes?.minorUnits,
            redeemInterval?.intervalStart, redeemInterval?.intervalEnd, storeLogo?.currentUrl, storeLogo?.pictureId,
            user?.name, user?.email, user?.phoneCountryCode, user?.phone, user?.address1, user?.address2,
            user?.city, user?.state, user?.postalCode, user?.country
        ).forEachIndexed { i, value ->
            when (value) {
                // The bind call depends on the value's type: Strings and Doubles bind as
                // themselves and Booleans as 1 or 0. Any other value must be an Int, or the cast
                // throws.
                null -> statement.bindNull(i + 1)
                is String -> statement.bindString(i + 1, value)
                is Double -> statement.bindDouble(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                else -> statement.bindLong(i + 1, (value as Int).toLong())
            }
        }
    }
}

class OrderStateUpdateAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Arguments: the new state, then the receiptId of the row to change.
     */
    override fun createQuery() = "UPDATE orders SET state = ? WHERE receiptId = ?"
}

class OrderSyncAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Arguments: the needsSync value, then the receiptId.
     */
    override fun createQuery() = "UPDATE orders SET needsSync = ? WHERE receiptId = ?"
}

class OrderDeleteAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Removes the rows with the bound receiptId.
     */
    override fun createQuery() = "DELETE FROM orders WHERE receiptId = ?"
}

class OrderDeleteAllAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * Empties the whole table and takes no arguments.
     */
    override fun createQuery() = "DELETE FROM orders"
}
