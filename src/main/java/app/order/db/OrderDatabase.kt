/*
 * Defines a Room database holding a single orders table, plus a hand-written implementation that
 * supplies the DAO, the open helper and change tracking. The open helper creates the table when
 * the database file is first made at version 1, does nothing on upgrade, and hands each new
 * connection to Room's invalidation tracker. The DAO is built once and shared by every orderDao()
 * call. clearAllTables empties the orders table inside a transaction and keeps its schema.
 */
package app.order.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The orders table, its columns in the order OrderDaoImpl binds them. */
private const val ORDERS_TABLE = "CREATE TABLE IF NOT EXISTS orders (cancelUntil TEXT, confirmationEmail TEXT, " +
    "foodHandlingInstruction TEXT, buffetHandlingInstruction TEXT, canUserSupplyPackaging INTEGER NOT NULL, packagingOption TEXT, " +
    "isRated INTEGER NOT NULL, itemCollectionInfo TEXT, itemId TEXT, itemName TEXT, salesTaxes TEXT NOT NULL, quantity INTEGER, " +
    "overallRating INTEGER, receiptId TEXT NOT NULL PRIMARY KEY, state TEXT, storeBranch TEXT, storeId TEXT, storeName TEXT, " +
    "timeOfPurchase TEXT, wouldBuyAgain INTEGER, isBuffet INTEGER NOT NULL, canShowBestBeforeExplainer INTEGER NOT NULL, " +
    "showSalesTaxes INTEGER NOT NULL, orderType TEXT, needsSync INTEGER, hasCollectionTimeChanged INTEGER NOT NULL, " +
    "hasCollectionStateChanged INTEGER NOT NULL, cover_currentUrl TEXT, cover_pictureId TEXT, logo_currentUrl TEXT, " +
    "logo_pictureId TEXT, pickup_intervalStart TEXT, pickup_intervalEnd TEXT, information TEXT, streetAddress TEXT, city TEXT, " +
    "county TEXT, postalCode TEXT, stateOrProvince TEXT, isoCode TEXT, countryName TEXT, latitude REAL, longitude REAL, " +
    "currency TEXT, decimals INTEGER, minorUnits INTEGER, excl_tax_currency TEXT, excl_tax_decimals INTEGER, " +
    "excl_tax_minorUnits INTEGER, incl_tax_currency TEXT, incl_tax_decimals INTEGER, incl_tax_minorUnits INTEGER, " +
    "total_tax_currency TEXT, total_tax_decimals INTEGER, total_tax_minorUnits INTEGER, redeem_intervalStart TEXT, " +
    "redeem_intervalEnd TEXT, store_logo_currentUrl TEXT, store_logo_pictureId TEXT, user_address_name TEXT, " +
    "user_address_email TEXT, user_address_phoneCountryCode TEXT, user_address_phone TEXT, user_address_address1 TEXT, " +
    "user_address_address2 TEXT, user_address_city TEXT, user_address_state TEXT, user_address_postalCode TEXT, " +
    "user_address_country TEXT)"

internal const val ORDER_COLUMN_COUNT = 69

/** The app's Room database: Room.databaseBuilder(context, OrderDatabase::class.java, name) builds OrderDatabase_Impl. */
abstract class OrderDatabase : RoomDatabase() {
    abstract fun orderDao(): OrderDao
}

/** What Room's code generator would write for OrderDatabase. */
class OrderDatabase_Impl : OrderDatabase() {
    /**
     * Built on first use and then reused, so every caller shares one OrderDaoImpl bound to this
     * database.
     */
    private val dao by lazy { OrderDaoImpl(this) }

    override fun orderDao(): OrderDao = dao

    /**
     * Room calls this while it initialises the database; the helper it returns opens the file
     * named in the config at schema version 1.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                // Runs only when the database file is new; IF NOT EXISTS leaves an existing orders
                // table untouched.
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(ORDERS_TABLE)

                // Left empty, so a version change keeps the orders table and its rows as they are.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}

                // Hands each opened connection to Room's invalidation tracker, so later writes to
                // orders can reach observers.
                override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            }).build()
        )

    /**
     * Only the orders table is tracked, so observers are notified for writes to that table alone.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "orders")

    /**
     * Deletes every row but keeps the table, and the transaction makes the delete all-or-nothing.
     */
    override fun clearAllTables() = runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM orders") }
}
