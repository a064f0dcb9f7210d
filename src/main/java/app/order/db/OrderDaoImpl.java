/*
 * Stores and loads Order objects in the orders table through Room, flattening each nested value
 * (three pictures, two intervals, the pickup location with its address and country, four prices
 * and the user address) into its own group of columns. Writes go through statement adapters built
 * once in the constructor; each binds an Order or a few arguments to numbered placeholders while
 * the calling method brackets the run with beginTransaction, setTransactionSuccessful and
 * endTransaction. Reads resolve column positions by name, rebuild each nested object only when at
 * least one of its columns holds a value, and give the cursor and statement back afterwards. One
 * Converters instance turns packaging options, sales taxes and order state into stored text and
 * back. Every public method takes a Kotlin Continuation, so callers reach it as a suspend
 * function.
 */
package app.order.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import data.Converters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements OrderDao by keeping one RoomDatabase and a fixed set of statement adapters that are
 * reused across calls. Every public method returns Object and takes a Continuation, so its real
 * result reaches the caller through Room's coroutine helpers or the interface's default bodies
 * rather than as a plain return value.
 */
public final class OrderDaoImpl implements OrderDao {
   /**
    * Shared by every adapter and query. Each write calls beginTransaction() before its work and
    * endTransaction() in a finally block.
    */
   public final RoomDatabase database;
   /**
    * Holds the INSERT OR REPLACE statement for a single Order. With OR REPLACE, a row that would
    * break a uniqueness constraint on orders is removed and the new row written in its place,
    * instead of the insert failing. Its bind fills all 69 placeholders from one Order and the
    * objects nested inside it.
    */
   public final EntityInsertionAdapter insertOrderAdapter;
   /**
    * Second insert adapter, built from the database alone. insertAll hands it a whole list in one
    * call, while insert drives it one Order at a time through acquire, bind and release, so both
    * paths share whatever SQL and binding this adapter defines.
    */
   public final OrderInsertAllAdapter insertAllAdapter;
   /**
    * Holds the UPDATE OR ABORT statement that update runs. OR ABORT makes a constraint violation
    * fail the statement and undo that statement's own changes, and the resulting error then leaves
    * update's transaction through its finally block.
    */
   public final EntityDeletionOrUpdateAdapter updateOrderAdapter;
   /**
    * The statement setOrderState binds and runs.
    */
   public final OrderStateUpdateAdapter updateStateAdapter;
   /**
    * Statement that deleteById runs after binding the order id at placeholder 1.
    */
   public final OrderDeleteAdapter deleteByIdAdapter;
   /**
    * Statement that deleteAll runs as is, with no arguments bound.
    */
   public final OrderDeleteAllAdapter deleteAllAdapter;
   /**
    * Statement that setSynced runs after binding the flag at placeholder 1 and the order id at
    * placeholder 2.
    */
   public final OrderSyncAdapter setSyncedAdapter;
   /**
    * One Converters instance for the whole DAO. Field initializers run before the constructor
    * body, so it is already assigned when the two anonymous adapters are built and later reach it
    * through OrderDaoImpl.this. Each column must be written and read with a matching pair
    * (fromPackagingOptions with toPackagingOptions, salesTaxesToString with toSalesTaxes,
    * fromOrderState with toOrderState) for its value to come back unchanged.
    */
   public final Converters converters = new Converters();

   /**
    * Wires every adapter to the one database passed in. The two anonymous adapters keep their SQL
    * and binding inline, so adding a column means changing the INSERT column list, the UPDATE SET
    * list, both bind methods and all three read paths together, keeping placeholder numbers
    * aligned with column positions.
    */
   public OrderDaoImpl(RoomDatabase __db) {
      this.database = __db;
      // Anonymous adapter whose createQuery supplies the SQL and whose bind fills the
      // placeholders; when insertOrReplace calls insert, the base class prepares that SQL, calls
      // bind with the Order, runs the insert and hands the statement back.
      this.insertOrderAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public final String createQuery() {
            // Lists 69 columns and 69 placeholders, and placeholder n fills the nth column, which
            // is the numbering bind relies on. receiptId is the 14th column, so the Order's
            // getOrderId value is what fills it. Prefixes such as cover_, logo_, pickup_,
            // excl_tax_, incl_tax_, total_tax_, redeem_, store_logo_ and user_address_ keep apart
            // embedded objects whose field names repeat, while the pickup location, its address
            // and the base price use unprefixed names.
            return "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`itemCollectionInfo`,`itemId`,`itemName`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`orderType`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`user_address_name`,`user_address_email`,`user_address_phoneCountryCode`,`user_address_phone`,`user_address_address1`,`user_address_address2`,`user_address_city`,`user_address_state`,`user_address_postalCode`,`user_address_country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            // The entity arrives as Object; anything that is not an Order fails this cast with
            // ClassCastException before a single placeholder is bound.
            Order order = (Order) entity;
            // Every nullable text field follows the same two-way pattern, bindNull for null and
            // bindString otherwise, so each of the 69 placeholders receives a value on every path
            // through this method.
            if (order.getCancelUntil() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, order.getCancelUntil());
            }

            if (order.getConfirmationEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, order.getConfirmationEmail());
            }

            if (order.getFoodHandlingInstruction() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, order.getFoodHandlingInstruction());
            }

            if (order.getBuffetHandlingInstruction() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, order.getBuffetHandlingInstruction());
            }

            // Primitive flags are stored as 1 or 0 with no NULL case. For example a true
            // getCanUserSupplyPackaging() binds 1L at placeholder 5, and the reads turn any
            // non-zero stored value back into true.
            statement.bindLong(5, order.getCanUserSupplyPackaging() ? 1L : 0L);
            // The packaging option is stored as converter text. When fromPackagingOptions returns
            // null, placeholder 6 becomes NULL, and the reads pass that null straight to
            // toPackagingOptions.
            String tmp = OrderDaoImpl.this.converters.fromPackagingOptions(order.getPackagingOption());
            if (tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, tmp);
            }

            statement.bindLong(7, order.isRated() ? 1L : 0L);
            if (order.getItemCollectionInfo() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, order.getItemCollectionInfo());
            }

            if (order.getItemId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, order.getItemId());
            }

            if (order.getItemName() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, order.getItemName());
            }

            // Sales taxes are kept as one text value made by salesTaxesToString and turned back
            // into an ArrayList by toSalesTaxes on every read.
            String _tmp = OrderDaoImpl.this.converters.salesTaxesToString(order.getSalesTaxes());
            // The converter's text goes to placeholder 11 through bindString with no bindNull
            // branch, unlike the other text columns in this method.
            statement.bindString(11, _tmp);
            // Quantity and overall rating are nullable Integers: null binds NULL, otherwise the
            // value is unboxed and widened, so a quantity of 3 binds 3L at placeholder 12.
            if (order.getQuantity() == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, order.getQuantity());
            }

            if (order.getOverallRating() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, order.getOverallRating());
            }

            // The Order's id is written into the receiptId column. getOrder's WHERE clause and the
            // update statement's WHERE clause both match on that column, so this getter's value is
            // how a stored row is found again.
            if (order.getOrderId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, order.getOrderId());
            }

            // Order state goes through fromOrderState. Whatever text it returns is what
            // getActiveOrders compares with 'ACTIVE', and a null result binds NULL at placeholder
            // 15.
            String _tmp_1 = OrderDaoImpl.this.converters.fromOrderState(order.getState());
            if (_tmp_1 == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp_1);
            }

            if (order.getStoreBranch() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, order.getStoreBranch());
            }

            if (order.getStoreId() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, order.getStoreId());
            }

            if (order.getStoreName() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, order.getStoreName());
            }

            // Purchase time is stored as text, and both list queries sort on this column, so its
            // text form decides the order of their results.
            if (order.getTimeOfPurchase() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, order.getTimeOfPurchase());
            }

            // wouldBuyAgain is a nullable Boolean with three stored states: NULL, 1 and 0. The
            // null check comes before unboxing, so a null getter result becomes SQL NULL rather
            // than a NullPointerException, and the reads map NULL back to null.
            Integer _tmp_2;
            if (order.getWouldBuyAgain() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = order.getWouldBuyAgain() ? 1 : 0;
            }

            if (_tmp_2 == null) {
               statement.bindNull(20);
            } else {
               statement.bindLong(20, _tmp_2);
            }

            // Three more primitive flags fill placeholders 21 to 23, each stored as 1 or 0.
            statement.bindLong(21, order.isBuffet() ? 1L : 0L);
            statement.bindLong(22, order.getCanShowBestBeforeExplainer() ? 1L : 0L);
            statement.bindLong(23, order.getShowSalesTaxes() ? 1L : 0L);
            if (order.getOrderType() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, order.getOrderType());
            }

            // needsSync uses the same three-state mapping as wouldBuyAgain and lands at
            // placeholder 25; null, true and false are stored as NULL, 1 and 0.
            Integer _tmp_3;
            if (order.getNeedsSync() == null) {
               _tmp_3 = null;
            } else {
               _tmp_3 = order.getNeedsSync() ? 1 : 0;
            }

            if (_tmp_3 == null) {
               statement.bindNull(25);
            } else {
               statement.bindLong(25, _tmp_3);
            }

            // The two change flags at 26 and 27 are primitive and stored as 1 or 0.
            statement.bindLong(26, order.getHasCollectionTimeChanged() ? 1L : 0L);
            statement.bindLong(27, order.getHasCollectionStateChanged() ? 1L : 0L);
            // An embedded Picture spans two columns. A null Picture binds NULL to both 28 and 29,
            // and so does a Picture whose url and id are both null; the reads rebuild either case
            // as a null Picture, so Picture(null, null) comes back as null.
            Picture itemCoverImage = order.getItemCoverImage();
            if (itemCoverImage != null) {
               if (itemCoverImage.getCurrentUrl() == null) {
                  statement.bindNull(28);
               } else {
                  statement.bindString(28, itemCoverImage.getCurrentUrl());
               }

               if (itemCoverImage.getPictureId() == null) {
                  statement.bindNull(29);
               } else {
                  statement.bindString(29, itemCoverImage.getPictureId());
               }
            } else {
               // The else branch still binds both positions because the statement has fixed slots
               // and the next group starts at 30; skipping them would leave those placeholders
               // without a value from this Order.
               statement.bindNull(28);
               statement.bindNull(29);
            }

            // Same two-column layout for the item logo, at placeholders 30 and 31.
            Picture itemLogo = order.getItemLogo();
            if (itemLogo != null) {
               if (itemLogo.getCurrentUrl() == null) {
                  statement.bindNull(30);
               } else {
                  statement.bindString(30, itemLogo.getCurrentUrl());
               }

               if (itemLogo.getPictureId() == null) {
                  statement.bindNull(31);
               } else {
                  statement.bindString(31, itemLogo.getPictureId());
               }
            } else {
               statement.bindNull(30);
               statement.bindNull(31);
            }

            // The pickup interval's start and end are stored as text at 32 and 33. A null
            // interval, or one with both ends null, reads back as a null PickupInterval.
            PickupInterval pickupInterval = order.getPickupInterval();
            if (pickupInterval != null) {
               if (pickupInterval.getIntervalStart() == null) {
                  statement.bindNull(32);
               } else {
                  statement.bindString(32, pickupInterval.getIntervalStart());
               }

               if (pickupInterval.getIntervalEnd() == null) {
                  statement.bindNull(33);
               } else {
                  statement.bindString(33, pickupInterval.getIntervalEnd());
               }
            } else {
               statement.bindNull(32);
               statement.bindNull(33);
            }

            // The pickup location nests three levels: StoreLocation itself (information at 34,
            // coordinates at 42 and 43), its Address (35 to 39) and the Address's PickupCountry
            // (40 and 41). Each missing level binds NULL for every position beneath it, so all ten
            // slots from 34 to 43 are filled on every path.
            StoreLocation pickupLocation = order.getPickupLocation();
            if (pickupLocation != null) {
               if (pickupLocation.getInformation() == null) {
                  statement.bindNull(34);
               } else {
                  statement.bindString(34, pickupLocation.getInformation());
               }

               // The address and its nested country take positions 35 to 41; when the address is
               // null, the else branch below binds all seven of them as NULL.
               Address address = pickupLocation.getAddress();
               if (address != null) {
                  if (address.getStreetAddress() == null) {
                     statement.bindNull(35);
                  } else {
                     statement.bindString(35, address.getStreetAddress());
                  }

                  if (address.getCity() == null) {
                     statement.bindNull(36);
                  } else {
                     statement.bindString(36, address.getCity());
                  }

                  if (address.getCounty() == null) {
                     statement.bindNull(37);
                  } else {
                     statement.bindString(37, address.getCounty());
                  }

                  if (address.getPostalCode() == null) {
                     statement.bindNull(38);
                  } else {
                     statement.bindString(38, address.getPostalCode());
                  }

                  if (address.getStateOrProvince() == null) {
                     statement.bindNull(39);
                  } else {
                     statement.bindString(39, address.getStateOrProvince());
                  }

                  // The country sits one level further in, inside the address, and fills 40 and
                  // 41.
                  PickupCountry pickupCountry = address.getPickupCountry_();
                  if (pickupCountry != null) {
                     if (pickupCountry.getIsoCode() == null) {
                        statement.bindNull(40);
                     } else {
                        statement.bindString(40, pickupCountry.getIsoCode());
                     }

                     if (pickupCountry.getCountryName() == null) {
                        statement.bindNull(41);
                     } else {
                        statement.bindString(41, pickupCountry.getCountryName());
                     }
                  } else {
                     statement.bindNull(40);
                     statement.bindNull(41);
                  }
               } else {
                  // Seven NULLs cover the five address fields and both country columns, because
                  // the country can only be reached through the address.
                  statement.bindNull(35);
                  statement.bindNull(36);
                  statement.bindNull(37);
                  statement.bindNull(38);
                  statement.bindNull(39);
                  statement.bindNull(40);
                  statement.bindNull(41);
               }

               // Latitude and longitude are bound with bindDouble and have no null branch of their
               // own; only a null LatLngInfo binds NULL at 42 and 43.
               LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
               if (latLngInfo != null) {
                  statement.bindDouble(42, latLngInfo.getLatitude());
                  statement.bindDouble(43, latLngInfo.getLongitude());
               } else {
                  statement.bindNull(42);
                  statement.bindNull(43);
               }
            } else {
               // With no pickup location all ten positions from 34 to 43 are NULL, which the reads
               // rebuild as a null StoreLocation because their test checks exactly these ten
               // columns.
               statement.bindNull(34);
               statement.bindNull(35);
               statement.bindNull(36);
               statement.bindNull(37);
               statement.bindNull(38);
               statement.bindNull(39);
               statement.bindNull(40);
               statement.bindNull(41);
               statement.bindNull(42);
               statement.bindNull(43);
            }

            // Each Price takes three columns: currency as nullable text, then decimals and
            // minorUnits as numbers. For example a Price with currency EUR, decimals 2 and
            // minorUnits 1250 binds 'EUR', 2 and 1250 at placeholders 44, 45 and 46.
            Price price = order.getPrice();
            if (price != null) {
               if (price.getCurrency() == null) {
                  statement.bindNull(44);
               } else {
                  statement.bindString(44, price.getCurrency());
               }

               // Decimals and minorUnits are cast to long and bound with no null branch, so a
               // non-null Price always stores numbers in both columns even when its currency is
               // null.
               statement.bindLong(45, (long)price.getDecimals());
               statement.bindLong(46, (long)price.getMinorUnits());
            } else {
               statement.bindNull(44);
               statement.bindNull(45);
               statement.bindNull(46);
            }

            // The price excluding taxes uses the excl_tax_ columns at 47 to 49 with the same
            // three-part layout and null handling.
            Price priceExcludingTaxes = order.getPriceExcludingTaxes();
            if (priceExcludingTaxes != null) {
               if (priceExcludingTaxes.getCurrency() == null) {
                  statement.bindNull(47);
               } else {
                  statement.bindString(47, priceExcludingTaxes.getCurrency());
               }

               statement.bindLong(48, (long)priceExcludingTaxes.getDecimals());
               statement.bindLong(49, (long)priceExcludingTaxes.getMinorUnits());
            } else {
               statement.bindNull(47);
               statement.bindNull(48);
               statement.bindNull(49);
            }

            // The price including taxes uses the incl_tax_ columns at 50 to 52.
            Price priceIncludingTaxes = order.getPriceIncludingTaxes();
            if (priceIncludingTaxes != null) {
               if (priceIncludingTaxes.getCurrency() == null) {
                  statement.bindNull(50);
               } else {
                  statement.bindString(50, priceIncludingTaxes.getCurrency());
               }

               statement.bindLong(51, (long)priceIncludingTaxes.getDecimals());
               statement.bindLong(52, (long)priceIncludingTaxes.getMinorUnits());
            } else {
               statement.bindNull(50);
               statement.bindNull(51);
               statement.bindNull(52);
            }

            // Total applied taxes use the total_tax_ columns at 53 to 55.
            Price totalAppliedTaxes = order.getTotalAppliedTaxes();
            if (totalAppliedTaxes != null) {
               if (totalAppliedTaxes.getCurrency() == null) {
                  statement.bindNull(53);
               } else {
                  statement.bindString(53, totalAppliedTaxes.getCurrency());
               }

               statement.bindLong(54, (long)totalAppliedTaxes.getDecimals());
               statement.bindLong(55, (long)totalAppliedTaxes.getMinorUnits());
            } else {
               statement.bindNull(53);
               statement.bindNull(54);
               statement.bindNull(55);
            }

            // The redeem interval reuses the PickupInterval type but is stored in the redeem_
            // columns at 56 and 57, so it never shares columns with the pickup interval.
            PickupInterval redeemInterval = order.getRedeemInterval();
            if (redeemInterval != null) {
               if (redeemInterval.getIntervalStart() == null) {
                  statement.bindNull(56);
               } else {
                  statement.bindString(56, redeemInterval.getIntervalStart());
               }

               if (redeemInterval.getIntervalEnd() == null) {
                  statement.bindNull(57);
               } else {
                  statement.bindString(57, redeemInterval.getIntervalEnd());
               }
            } else {
               statement.bindNull(56);
               statement.bindNull(57);
            }

            // The store logo is the third Picture, stored in the store_logo_ columns at 58 and 59.
            Picture storeLogo = order.getStoreLogo();
            if (storeLogo != null) {
               if (storeLogo.getCurrentUrl() == null) {
                  statement.bindNull(58);
               } else {
                  statement.bindString(58, storeLogo.getCurrentUrl());
               }

               if (storeLogo.getPictureId() == null) {
                  statement.bindNull(59);
               } else {
                  statement.bindString(59, storeLogo.getPictureId());
               }
            } else {
               statement.bindNull(58);
               statement.bindNull(59);
            }

            // The user address fills the last ten positions, 60 to 69, one text column per field
            // in the same order as the UserAddress constructor used on read.
            UserAddress userAddress = order.getUserAddress();
            if (userAddress != null) {
               if (userAddress.getName() == null) {
                  statement.bindNull(60);
               } else {
                  statement.bindString(60, userAddress.getName());
               }

               if (userAddress.getEmail() == null) {
                  statement.bindNull(61);
               } else {
                  statement.bindString(61, userAddress.getEmail());
               }

               if (userAddress.getPhoneCountryCode() == null) {
                  statement.bindNull(62);
               } else {
                  statement.bindString(62, userAddress.getPhoneCountryCode());
               }

               if (userAddress.getPhone() == null) {
                  statement.bindNull(63);
               } else {
                  statement.bindString(63, userAddress.getPhone());
               }

               if (userAddress.getAddress1() == null) {
                  statement.bindNull(64);
               } else {
                  statement.bindString(64, userAddress.getAddress1());
               }

               if (userAddress.getAddress2() == null) {
                  statement.bindNull(65);
               } else {
                  statement.bindString(65, userAddress.getAddress2());
               }

               if (userAddress.getCity() == null) {
                  statement.bindNull(66);
               } else {
                  statement.bindString(66, userAddress.getCity());
               }

               if (userAddress.getState() == null) {
                  statement.bindNull(67);
               } else {
                  statement.bindString(67, userAddress.getState());
               }

               if (userAddress.getPostalCode() == null) {
                  statement.bindNull(68);
               } else {
                  statement.bindString(68, userAddress.getPostalCode());
               }

               if (userAddress.getCountry() == null) {
                  statement.bindNull(69);
               } else {
                  statement.bindString(69, userAddress.getCountry());
               }
            } else {
               // All ten user address positions are NULL here, and the reads return a null
               // UserAddress only when all ten columns are NULL.
               statement.bindNull(60);
               statement.bindNull(61);
               statement.bindNull(62);
               statement.bindNull(63);
               statement.bindNull(64);
               statement.bindNull(65);
               statement.bindNull(66);
               statement.bindNull(67);
               statement.bindNull(68);
               statement.bindNull(69);
            }

         }
      };
      this.insertAllAdapter = new OrderInsertAllAdapter(__db);
      // Anonymous update adapter used by update; its bind mirrors insertOrderAdapter's for
      // placeholders 1 to 69 and adds the row key at 70.
      this.updateOrderAdapter = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public final String createQuery() {
            // The SET list names the same 69 columns in the same order as the insert SQL, which
            // lets bind reuse placeholder numbers 1 to 69 unchanged. The 70th placeholder belongs
            // to WHERE receiptId, and since receiptId also appears in SET at 14, a matched row's
            // key is rewritten with the value it was matched on.
            return "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`salesTaxes` = ?,`quantity` = ?,`overallRating` = ?,`receiptId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`wouldBuyAgain` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`showSalesTaxes` = ?,`orderType` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`excl_tax_currency` = ?,`excl_tax_decimals` = ?,`excl_tax_minorUnits` = ?,`incl_tax_currency` = ?,`incl_tax_decimals` = ?,`incl_tax_minorUnits` = ?,`total_tax_currency` = ?,`total_tax_decimals` = ?,`total_tax_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`user_address_name` = ?,`user_address_email` = ?,`user_address_phoneCountryCode` = ?,`user_address_phone` = ?,`user_address_address1` = ?,`user_address_address2` = ?,`user_address_city` = ?,`user_address_state` = ?,`user_address_postalCode` = ?,`user_address_country` = ? WHERE `receiptId` = ?";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            // Same cast as the insert bind; a non-Order entity fails here before anything is
            // bound.
            Order order = (Order) entity;
            if (order.getCancelUntil() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, order.getCancelUntil());
            }

            if (order.getConfirmationEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, order.getConfirmationEmail());
            }

            if (order.getFoodHandlingInstruction() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, order.getFoodHandlingInstruction());
            }

            if (order.getBuffetHandlingInstruction() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, order.getBuffetHandlingInstruction());
            }

            statement.bindLong(5, order.getCanUserSupplyPackaging() ? 1L : 0L);
            // Same packaging conversion as the insert path, so insert and update store identical
            // text for the same option.
            String tmp = OrderDaoImpl.this.converters.fromPackagingOptions(order.getPackagingOption());
            if (tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, tmp);
            }

            statement.bindLong(7, order.isRated() ? 1L : 0L);
            if (order.getItemCollectionInfo() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, order.getItemCollectionInfo());
            }

            if (order.getItemId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, order.getItemId());
            }

            if (order.getItemName() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, order.getItemName());
            }

            // The sales taxes text again goes straight from salesTaxesToString to placeholder 11.
            String _tmp = OrderDaoImpl.this.converters.salesTaxesToString(order.getSalesTaxes());
            statement.bindString(11, _tmp);
            if (order.getQuantity() == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, order.getQuantity());
            }

            if (order.getOverallRating() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, order.getOverallRating());
            }

            // The id fills receiptId in the SET list here and fills the WHERE placeholder again at
            // the end of bind, both from the same getter.
            if (order.getOrderId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, order.getOrderId());
            }

            // State text comes from fromOrderState exactly as in the insert path, keeping
            // getActiveOrders' text comparison valid after an update.
            String _tmp_1 = OrderDaoImpl.this.converters.fromOrderState(order.getState());
            if (_tmp_1 == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp_1);
            }

            if (order.getStoreBranch() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, order.getStoreBranch());
            }

            if (order.getStoreId() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, order.getStoreId());
            }

            if (order.getStoreName() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, order.getStoreName());
            }

            if (order.getTimeOfPurchase() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, order.getTimeOfPurchase());
            }

            // Same three-state mapping for wouldBuyAgain: null, true and false become NULL, 1 and
            // 0 at placeholder 20.
            Integer _tmp_2;
            if (order.getWouldBuyAgain() == null) {
               _tmp_2 = null;
            } else {
               _tmp_2 = order.getWouldBuyAgain() ? 1 : 0;
            }

            if (_tmp_2 == null) {
               statement.bindNull(20);
            } else {
               statement.bindLong(20, _tmp_2);
            }

            statement.bindLong(21, order.isBuffet() ? 1L : 0L);
            statement.bindLong(22, order.getCanShowBestBeforeExplainer() ? 1L : 0L);
            statement.bindLong(23, order.getShowSalesTaxes() ? 1L : 0L);
            if (order.getOrderType() == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, order.getOrderType());
            }

            // needsSync again stores null, true and false as NULL, 1 and 0, here at placeholder
            // 25.
            Integer _tmp_3;
            if (order.getNeedsSync() == null) {
               _tmp_3 = null;
            } else {
               _tmp_3 = order.getNeedsSync() ? 1 : 0;
            }

            if (_tmp_3 == null) {
               statement.bindNull(25);
            } else {
               statement.bindLong(25, _tmp_3);
            }

            statement.bindLong(26, order.getHasCollectionTimeChanged() ? 1L : 0L);
            statement.bindLong(27, order.getHasCollectionStateChanged() ? 1L : 0L);
            // Embedded objects follow the insert adapter's layout slot for slot, since the SET
            // list names the columns in the same order.
            Picture itemCoverImage = order.getItemCoverImage();
            if (itemCoverImage != null) {
               if (itemCoverImage.getCurrentUrl() == null) {
                  statement.bindNull(28);
               } else {
                  statement.bindString(28, itemCoverImage.getCurrentUrl());
               }

               if (itemCoverImage.getPictureId() == null) {
                  statement.bindNull(29);
               } else {
                  statement.bindString(29, itemCoverImage.getPictureId());
               }
            } else {
               statement.bindNull(28);
               statement.bindNull(29);
            }

            Picture itemLogo = order.getItemLogo();
            if (itemLogo != null) {
               if (itemLogo.getCurrentUrl() == null) {
                  statement.bindNull(30);
               } else {
                  statement.bindString(30, itemLogo.getCurrentUrl());
               }

               if (itemLogo.getPictureId() == null) {
                  statement.bindNull(31);
               } else {
                  statement.bindString(31, itemLogo.getPictureId());
               }
            } else {
               statement.bindNull(30);
               statement.bindNull(31);
            }

            PickupInterval pickupInterval = order.getPickupInterval();
            if (pickupInterval != null) {
               if (pickupInterval.getIntervalStart() == null) {
                  statement.bindNull(32);
               } else {
                  statement.bindString(32, pickupInterval.getIntervalStart());
               }

               if (pickupInterval.getIntervalEnd() == null) {
                  statement.bindNull(33);
               } else {
                  statement.bindString(33, pickupInterval.getIntervalEnd());
               }
            } else {
               statement.bindNull(32);
               statement.bindNull(33);
            }

            // Pickup location, address and country fill 34 to 43 with the same nested null
            // handling as the insert bind.
            StoreLocation pickupLocation = order.getPickupLocation();
            if (pickupLocation != null) {
               if (pickupLocation.getInformation() == null) {
                  statement.bindNull(34);
               } else {
                  statement.bindString(34, pickupLocation.getInformation());
               }

               Address address = pickupLocation.getAddress();
               if (address != null) {
                  if (address.getStreetAddress() == null) {
                     statement.bindNull(35);
                  } else {
                     statement.bindString(35, address.getStreetAddress());
                  }

                  if (address.getCity() == null) {
                     statement.bindNull(36);
                  } else {
                     statement.bindString(36, address.getCity());
                  }

                  if (address.getCounty() == null) {
                     statement.bindNull(37);
                  } else {
                     statement.bindString(37, address.getCounty());
                  }

                  if (address.getPostalCode() == null) {
                     statement.bindNull(38);
                  } else {
                     statement.bindString(38, address.getPostalCode());
                  }

                  if (address.getStateOrProvince() == null) {
                     statement.bindNull(39);
                  } else {
                     statement.bindString(39, address.getStateOrProvince());
                  }

                  PickupCountry pickupCountry = address.getPickupCountry_();
                  if (pickupCountry != null) {
                     if (pickupCountry.getIsoCode() == null) {
                        statement.bindNull(40);
                     } else {
                        statement.bindString(40, pickupCountry.getIsoCode());
                     }

                     if (pickupCountry.getCountryName() == null) {
                        statement.bindNull(41);
                     } else {
                        statement.bindString(41, pickupCountry.getCountryName());
                     }
                  } else {
                     statement.bindNull(40);
                     statement.bindNull(41);
                  }
               } else {
                  statement.bindNull(35);
                  statement.bindNull(36);
                  statement.bindNull(37);
                  statement.bindNull(38);
                  statement.bindNull(39);
                  statement.bindNull(40);
                  statement.bindNull(41);
               }

               LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
               if (latLngInfo != null) {
                  statement.bindDouble(42, latLngInfo.getLatitude());
                  statement.bindDouble(43, latLngInfo.getLongitude());
               } else {
                  statement.bindNull(42);
                  statement.bindNull(43);
               }
            } else {
               statement.bindNull(34);
               statement.bindNull(35);
               statement.bindNull(36);
               statement.bindNull(37);
               statement.bindNull(38);
               statement.bindNull(39);
               statement.bindNull(40);
               statement.bindNull(41);
               statement.bindNull(42);
               statement.bindNull(43);
            }

            // The four prices fill 44 to 55 in the order base price, excluding taxes, including
            // taxes, total applied taxes, each as currency, decimals and minorUnits.
            Price price = order.getPrice();
            if (price != null) {
               if (price.getCurrency() == null) {
                  statement.bindNull(44);
               } else {
                  statement.bindString(44, price.getCurrency());
               }

               statement.bindLong(45, (long)price.getDecimals());
               statement.bindLong(46, (long)price.getMinorUnits());
            } else {
               statement.bindNull(44);
               statement.bindNull(45);
               statement.bindNull(46);
            }

            Price priceExcludingTaxes = order.getPriceExcludingTaxes();
            if (priceExcludingTaxes != null) {
               if (priceExcludingTaxes.getCurrency() == null) {
                  statement.bindNull(47);
               } else {
                  statement.bindString(47, priceExcludingTaxes.getCurrency());
               }

               statement.bindLong(48, (long)priceExcludingTaxes.getDecimals());
               statement.bindLong(49, (long)priceExcludingTaxes.getMinorUnits());
            } else {
               statement.bindNull(47);
               statement.bindNull(48);
               statement.bindNull(49);
            }

            Price priceIncludingTaxes = order.getPriceIncludingTaxes();
            if (priceIncludingTaxes != null) {
               if (priceIncludingTaxes.getCurrency() == null) {
                  statement.bindNull(50);
               } else {
                  statement.bindString(50, priceIncludingTaxes.getCurrency());
               }

               statement.bindLong(51, (long)priceIncludingTaxes.getDecimals());
               statement.bindLong(52, (long)priceIncludingTaxes.getMinorUnits());
            } else {
               statement.bindNull(50);
               statement.bindNull(51);
               statement.bindNull(52);
            }

            Price totalAppliedTaxes = order.getTotalAppliedTaxes();
            if (totalAppliedTaxes != null) {
               if (totalAppliedTaxes.getCurrency() == null) {
                  statement.bindNull(53);
               } else {
                  statement.bindString(53, totalAppliedTaxes.getCurrency());
               }

               statement.bindLong(54, (long)totalAppliedTaxes.getDecimals());
               statement.bindLong(55, (long)totalAppliedTaxes.getMinorUnits());
            } else {
               statement.bindNull(53);
               statement.bindNull(54);
               statement.bindNull(55);
            }

            // Redeem interval at 56 and 57, as in the insert bind.
            PickupInterval redeemInterval = order.getRedeemInterval();
            if (redeemInterval != null) {
               if (redeemInterval.getIntervalStart() == null) {
                  statement.bindNull(56);
               } else {
                  statement.bindString(56, redeemInterval.getIntervalStart());
               }

               if (redeemInterval.getIntervalEnd() == null) {
                  statement.bindNull(57);
               } else {
                  statement.bindString(57, redeemInterval.getIntervalEnd());
               }
            } else {
               statement.bindNull(56);
               statement.bindNull(57);
            }

            Picture storeLogo = order.getStoreLogo();
            if (storeLogo != null) {
               if (storeLogo.getCurrentUrl() == null) {
                  statement.bindNull(58);
               } else {
                  statement.bindString(58, storeLogo.getCurrentUrl());
               }

               if (storeLogo.getPictureId() == null) {
                  statement.bindNull(59);
               } else {
                  statement.bindString(59, storeLogo.getPictureId());
               }
            } else {
               statement.bindNull(58);
               statement.bindNull(59);
            }

            // The user address fills 60 to 69, the last SET positions before the WHERE
            // placeholder.
            UserAddress userAddress = order.getUserAddress();
            if (userAddress != null) {
               if (userAddress.getName() == null) {
                  statement.bindNull(60);
               } else {
                  statement.bindString(60, userAddress.getName());
               }

               if (userAddress.getEmail() == null) {
                  statement.bindNull(61);
               } else {
                  statement.bindString(61, userAddress.getEmail());
               }

               if (userAddress.getPhoneCountryCode() == null) {
                  statement.bindNull(62);
               } else {
                  statement.bindString(62, userAddress.getPhoneCountryCode());
               }

               if (userAddress.getPhone() == null) {
                  statement.bindNull(63);
               } else {
                  statement.bindString(63, userAddress.getPhone());
               }

               if (userAddress.getAddress1() == null) {
                  statement.bindNull(64);
               } else {
                  statement.bindString(64, userAddress.getAddress1());
               }

               if (userAddress.getAddress2() == null) {
                  statement.bindNull(65);
               } else {
                  statement.bindString(65, userAddress.getAddress2());
               }

               if (userAddress.getCity() == null) {
                  statement.bindNull(66);
               } else {
                  statement.bindString(66, userAddress.getCity());
               }

               if (userAddress.getState() == null) {
                  statement.bindNull(67);
               } else {
                  statement.bindString(67, userAddress.getState());
               }

               if (userAddress.getPostalCode() == null) {
                  statement.bindNull(68);
               } else {
                  statement.bindString(68, userAddress.getPostalCode());
               }

               if (userAddress.getCountry() == null) {
                  statement.bindNull(69);
               } else {
                  statement.bindString(69, userAddress.getCountry());
               }
            } else {
               statement.bindNull(60);
               statement.bindNull(61);
               statement.bindNull(62);
               statement.bindNull(63);
               statement.bindNull(64);
               statement.bindNull(65);
               statement.bindNull(66);
               statement.bindNull(67);
               statement.bindNull(68);
               statement.bindNull(69);
            }

            // Placeholder 70 is the WHERE key. A null orderId binds NULL, and receiptId = NULL is
            // never true in SQL, so such an update changes no row.
            if (order.getOrderId() == null) {
               statement.bindNull(70);
            } else {
               statement.bindString(70, order.getOrderId());
            }

         }
      };
      // The remaining four adapters are built from the database alone; the write methods below
      // acquire their statements, bind arguments and give them back.
      this.updateStateAdapter = new OrderStateUpdateAdapter(__db);
      this.setSyncedAdapter = new OrderSyncAdapter(__db);
      this.deleteByIdAdapter = new OrderDeleteAdapter(__db);
      this.deleteAllAdapter = new OrderDeleteAllAdapter(__db);
   }

   /**
    * Reads one order by the receiptId column and rebuilds its whole object graph from a single
    * row. The result is null when no row matches; when more than one row matches, only the first
    * row the cursor returns is used.
    */
   @Override
   public final Object getOrder(String orderId, Continuation<? super Order> $completion) {
      // Acquiring with a count of 1 reserves one bind argument for the single placeholder in the
      // WHERE clause.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE receiptId = ?", 1);
      // A null orderId binds NULL, and receiptId = NULL never matches, so the cursor is empty and
      // the method yields null.
      if (orderId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, orderId);
      }

      // A new CancellationSignal is created for every call and is never shared between queries.
      // Reads go through CoroutinesRoom.execute with a signal; writes go through it without one.
      CancellationSignal cancellationSignal = new CancellationSignal();
      // With false, CoroutinesRoom runs the Callable on the database's query dispatcher rather
      // than its transaction dispatcher, and the Callable's return value becomes the suspended
      // call's result.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Order>() {
         @Override
         public final Order call() throws Exception {
            // Runs the bound SELECT and returns a cursor positioned before the first row; the
            // false argument leaves that cursor as returned rather than copied.
            Cursor _cursor = DBUtil.query(OrderDaoImpl.this.database, _statement, false, null);

            // The finally block closes the cursor and calls release() on the statement even when a
            // converter or constructor throws partway through a row.
            try {
               // Column positions are looked up by name once, before any row is read, so the reads
               // do not depend on the order SELECT * returns columns in. A column missing from the
               // table makes getColumnIndexOrThrow throw IllegalArgumentException before any row
               // is touched.
               int _cursorIndexOfCancelUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelUntil");
               int _cursorIndexOfConfirmationEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationEmail");
               int _cursorIndexOfFoodHandlingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "foodHandlingInstruction");
               int _cursorIndexOfBuffetHandlingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "buffetHandlingInstruction");
               int _cursorIndexOfCanUserSupplyPackaging = CursorUtil.getColumnIndexOrThrow(_cursor, "canUserSupplyPackaging");
               int _cursorIndexOfPackagingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingOption");
               int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
               int _cursorIndexOfItemCollectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCollectionInfo");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
               int _cursorIndexOfSalesTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "salesTaxes");
               int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
               int _cursorIndexOfOverallRating = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRating");
               int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfStoreBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "storeBranch");
               int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
               int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
               int _cursorIndexOfTimeOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfPurchase");
               int _cursorIndexOfWouldBuyAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "wouldBuyAgain");
               int _cursorIndexOfIsBuffet = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuffet");
               int _cursorIndexOfCanShowBestBeforeExplainer = CursorUtil.getColumnIndexOrThrow(_cursor, "canShowBestBeforeExplainer");
               int _cursorIndexOfShowSalesTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "showSalesTaxes");
               int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
               int _cursorIndexOfNeedsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needsSync");
               int _cursorIndexOfHasCollectionTimeChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCollectionTimeChanged");
               int _cursorIndexOfHasCollectionStateChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCollectionStateChanged");
               // Suffixes tell apart fields that repeat across embedded objects: CurrentUrl and
               // PictureId belong to the cover picture, the _1 pair to the item logo and the _2
               // pair to the store logo, matching the cover_, logo_ and store_logo_ column
               // prefixes.
               int _cursorIndexOfCurrentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_currentUrl");
               int _cursorIndexOfPictureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_pictureId");
               int _cursorIndexOfCurrentUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_currentUrl");
               int _cursorIndexOfPictureId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_pictureId");
               int _cursorIndexOfIntervalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_intervalStart");
               int _cursorIndexOfIntervalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_intervalEnd");
               int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
               int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
               int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
               int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
               int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
               int _cursorIndexOfStateOrProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateOrProvince");
               int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCode");
               int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
               int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
               int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
               // Currency, Decimals and MinorUnits without suffix belong to the base price; _1 is
               // the price excluding taxes, _2 the price including taxes and _3 the total applied
               // taxes.
               int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
               int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
               int _cursorIndexOfMinorUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minorUnits");
               int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_currency");
               int _cursorIndexOfDecimals_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_decimals");
               int _cursorIndexOfMinorUnits_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_minorUnits");
               int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_currency");
               int _cursorIndexOfDecimals_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_decimals");
               int _cursorIndexOfMinorUnits_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_minorUnits");
               int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_currency");
               int _cursorIndexOfDecimals_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_decimals");
               int _cursorIndexOfMinorUnits_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_minorUnits");
               int _cursorIndexOfIntervalStart_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_intervalStart");
               int _cursorIndexOfIntervalEnd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_intervalEnd");
               int _cursorIndexOfCurrentUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo_currentUrl");
               int _cursorIndexOfPictureId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo_pictureId");
               // These ten positions read the user_address_ columns; City_1, State_1 and
               // PostalCode_1 keep them apart from the pickup address's city, stateOrProvince and
               // postalCode and from the order state column.
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_name");
               int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_email");
               int _cursorIndexOfPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_phoneCountryCode");
               int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_phone");
               int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_address1");
               int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_address2");
               int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_city");
               int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_state");
               int _cursorIndexOfPostalCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_postalCode");
               int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_country");
               // _result stays null unless moveToFirst finds a row, which is how an unknown id
               // turns into a null result instead of an exception.
               Order _result = null;
               if (_cursor.moveToFirst()) {
                  String _tmpCancelUntil;
                  // Text columns test isNull first and map NULL to a Java null; the same
                  // test-then-get pattern repeats for every nullable column below.
                  if (_cursor.isNull(_cursorIndexOfCancelUntil)) {
                     _tmpCancelUntil = null;
                  } else {
                     _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                  }

                  String _tmpConfirmationEmail;
                  if (_cursor.isNull(_cursorIndexOfConfirmationEmail)) {
                     _tmpConfirmationEmail = null;
                  } else {
                     _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                  }

                  String _tmpFoodHandlingInstruction;
                  if (_cursor.isNull(_cursorIndexOfFoodHandlingInstruction)) {
                     _tmpFoodHandlingInstruction = null;
                  } else {
                     _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                  }

                  String _tmpBuffetHandlingInstruction;
                  if (_cursor.isNull(_cursorIndexOfBuffetHandlingInstruction)) {
                     _tmpBuffetHandlingInstruction = null;
                  } else {
                     _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                  }

                  // Primitive flags are read with getInt and no isNull check; any non-zero stored
                  // value gives true, so both 1 and 2 read as true and only 0 reads as false.
                  boolean _tmpCanUserSupplyPackaging;
                  if (_cursor.getInt(_cursorIndexOfCanUserSupplyPackaging) != 0) {
                     _tmpCanUserSupplyPackaging = true;
                  } else {
                     _tmpCanUserSupplyPackaging = false;
                  }

                  String _tmpPackagingOption;
                  if (_cursor.isNull(_cursorIndexOfPackagingOption)) {
                     _tmpPackagingOption = null;
                  } else {
                     _tmpPackagingOption = _cursor.getString(_cursorIndexOfPackagingOption);
                  }

                  // toPackagingOptions receives null whenever the packagingOption column is NULL,
                  // so its handling of null decides the Order's packaging option in that case.
                  PackagingOptions _tmpPackagingOption_1 = OrderDaoImpl.this.converters.toPackagingOptions(_tmpPackagingOption);
                  boolean _tmpIsRated;
                  if (_cursor.getInt(_cursorIndexOfIsRated) != 0) {
                     _tmpIsRated = true;
                  } else {
                     _tmpIsRated = false;
                  }

                  String _tmpItemCollectionInfo;
                  if (_cursor.isNull(_cursorIndexOfItemCollectionInfo)) {
                     _tmpItemCollectionInfo = null;
                  } else {
                     _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                  }

                  String _tmpItemId;
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                  }

                  String _tmpItemName;
                  if (_cursor.isNull(_cursorIndexOfItemName)) {
                     _tmpItemName = null;
                  } else {
                     _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfSalesTaxes)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfSalesTaxes);
                  }

                  // toSalesTaxes receives null when the column is NULL; it returns a raw
                  // ArrayList, which is passed to the Order constructor unchanged.
                  ArrayList _tmpSalesTaxes = OrderDaoImpl.this.converters.toSalesTaxes(_tmp);
                  Integer _tmpQuantity;
                  if (_cursor.isNull(_cursorIndexOfQuantity)) {
                     _tmpQuantity = null;
                  } else {
                     // Nullable integers keep NULL as null; otherwise getInt's value is boxed, so
                     // a stored 3 becomes Integer 3.
                     _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                  }

                  Integer _tmpOverallRating;
                  if (_cursor.isNull(_cursorIndexOfOverallRating)) {
                     _tmpOverallRating = null;
                  } else {
                     _tmpOverallRating = _cursor.getInt(_cursorIndexOfOverallRating);
                  }

                  // The receiptId text becomes the id argument of the rebuilt Order, the same
                  // value insert and update took from getOrderId.
                  String _tmpReceiptId;
                  if (_cursor.isNull(_cursorIndexOfReceiptId)) {
                     _tmpReceiptId = null;
                  } else {
                     _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
                  }

                  String _tmpState;
                  if (_cursor.isNull(_cursorIndexOfState)) {
                     _tmpState = null;
                  } else {
                     _tmpState = _cursor.getString(_cursorIndexOfState);
                  }

                  // State text goes back through toOrderState; a NULL column reaches the converter
                  // as null.
                  OrderState _tmpState_1 = OrderDaoImpl.this.converters.toOrderState(_tmpState);
                  String _tmpStoreBranch;
                  if (_cursor.isNull(_cursorIndexOfStoreBranch)) {
                     _tmpStoreBranch = null;
                  } else {
                     _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                  }

                  String _tmpStoreId;
                  if (_cursor.isNull(_cursorIndexOfStoreId)) {
                     _tmpStoreId = null;
                  } else {
                     _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                  }

                  String _tmpStoreName;
                  if (_cursor.isNull(_cursorIndexOfStoreName)) {
                     _tmpStoreName = null;
                  } else {
                     _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                  }

                  String _tmpTimeOfPurchase;
                  if (_cursor.isNull(_cursorIndexOfTimeOfPurchase)) {
                     _tmpTimeOfPurchase = null;
                  } else {
                     _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                  }

                  // wouldBuyAgain decodes in two steps: NULL stays null, then 0 gives false and
                  // any other number gives true, so a stored 1 reads as Boolean.TRUE.
                  Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfWouldBuyAgain)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getInt(_cursorIndexOfWouldBuyAgain);
                  }

                  Boolean _tmpWouldBuyAgain;
                  if (_tmp_1 == null) {
                     _tmpWouldBuyAgain = null;
                  } else {
                     _tmpWouldBuyAgain = _tmp_1 != 0;
                  }

                  boolean _tmpIsBuffet;
                  if (_cursor.getInt(_cursorIndexOfIsBuffet) != 0) {
                     _tmpIsBuffet = true;
                  } else {
                     _tmpIsBuffet = false;
                  }

                  boolean _tmpCanShowBestBeforeExplainer;
                  if (_cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer) != 0) {
                     _tmpCanShowBestBeforeExplainer = true;
                  } else {
                     _tmpCanShowBestBeforeExplainer = false;
                  }

                  boolean _tmpShowSalesTaxes;
                  if (_cursor.getInt(_cursorIndexOfShowSalesTaxes) != 0) {
                     _tmpShowSalesTaxes = true;
                  } else {
                     _tmpShowSalesTaxes = false;
                  }

                  String _tmpOrderType;
                  if (_cursor.isNull(_cursorIndexOfOrderType)) {
                     _tmpOrderType = null;
                  } else {
                     _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
                  }

                  // needsSync decodes the same way as wouldBuyAgain, keeping its three states
                  // NULL, 0 and non-zero apart.
                  Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfNeedsSync)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
                  }

                  Boolean _tmpNeedsSync;
                  if (_tmp_2 == null) {
                     _tmpNeedsSync = null;
                  } else {
                     _tmpNeedsSync = _tmp_2 != 0;
                  }

                  boolean _tmpHasCollectionTimeChanged;
                  if (_cursor.getInt(_cursorIndexOfHasCollectionTimeChanged) != 0) {
                     _tmpHasCollectionTimeChanged = true;
                  } else {
                     _tmpHasCollectionTimeChanged = false;
                  }

                  boolean _tmpHasCollectionStateChanged;
                  if (_cursor.getInt(_cursorIndexOfHasCollectionStateChanged) != 0) {
                     _tmpHasCollectionStateChanged = true;
                  } else {
                     _tmpHasCollectionStateChanged = false;
                  }

                  Picture _tmpItemCoverImage;
                  // A Picture is built when either of its two columns holds a value. For example a
                  // NULL url with a stored id gives Picture(null, id); only both columns NULL
                  // gives a null Picture.
                  if (!_cursor.isNull(_cursorIndexOfCurrentUrl) || !_cursor.isNull(_cursorIndexOfPictureId)) {
                     String _tmpCurrentUrl;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl)) {
                        _tmpCurrentUrl = null;
                     } else {
                        _tmpCurrentUrl = _cursor.getString(_cursorIndexOfCurrentUrl);
                     }

                     String _tmpPictureId;
                     if (_cursor.isNull(_cursorIndexOfPictureId)) {
                        _tmpPictureId = null;
                     } else {
                        _tmpPictureId = _cursor.getString(_cursorIndexOfPictureId);
                     }

                     // Picture takes the url first and the id second, matching the order of its
                     // two columns.
                     _tmpItemCoverImage = new Picture(_tmpCurrentUrl, _tmpPictureId);
                  } else {
                     _tmpItemCoverImage = null;
                  }

                  Picture _tmpItemLogo;
                  if (!_cursor.isNull(_cursorIndexOfCurrentUrl_1) || !_cursor.isNull(_cursorIndexOfPictureId_1)) {
                     String _tmpCurrentUrl_1;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl_1)) {
                        _tmpCurrentUrl_1 = null;
                     } else {
                        _tmpCurrentUrl_1 = _cursor.getString(_cursorIndexOfCurrentUrl_1);
                     }

                     String _tmpPictureId_1;
                     if (_cursor.isNull(_cursorIndexOfPictureId_1)) {
                        _tmpPictureId_1 = null;
                     } else {
                        _tmpPictureId_1 = _cursor.getString(_cursorIndexOfPictureId_1);
                     }

                     _tmpItemLogo = new Picture(_tmpCurrentUrl_1, _tmpPictureId_1);
                  } else {
                     _tmpItemLogo = null;
                  }

                  PickupInterval _tmpPickupInterval;
                  // The pickup interval is rebuilt under the same either-column rule, with start
                  // before end in the constructor.
                  if (!_cursor.isNull(_cursorIndexOfIntervalStart) || !_cursor.isNull(_cursorIndexOfIntervalEnd)) {
                     String _tmpIntervalStart;
                     if (_cursor.isNull(_cursorIndexOfIntervalStart)) {
                        _tmpIntervalStart = null;
                     } else {
                        _tmpIntervalStart = _cursor.getString(_cursorIndexOfIntervalStart);
                     }

                     String _tmpIntervalEnd;
                     if (_cursor.isNull(_cursorIndexOfIntervalEnd)) {
                        _tmpIntervalEnd = null;
                     } else {
                        _tmpIntervalEnd = _cursor.getString(_cursorIndexOfIntervalEnd);
                     }

                     _tmpPickupInterval = new PickupInterval(_tmpIntervalStart, _tmpIntervalEnd);
                  } else {
                     _tmpPickupInterval = null;
                  }

                  StoreLocation _tmpPickupLocation;
                  // The test covers all ten pickup location columns, including the address and
                  // country ones. For example a row with only latitude and longitude stored builds
                  // a StoreLocation whose address and information are null but whose coordinates
                  // are set.
                  if (!_cursor.isNull(_cursorIndexOfInformation) || !_cursor.isNull(_cursorIndexOfStreetAddress) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCounty) || !_cursor.isNull(_cursorIndexOfPostalCode) || !_cursor.isNull(_cursorIndexOfStateOrProvince) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName) || !_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                     String _tmpInformation;
                     if (_cursor.isNull(_cursorIndexOfInformation)) {
                        _tmpInformation = null;
                     } else {
                        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                     }

                     Address _tmpAddress;
                     // The address test covers its five own columns and both country columns, so a
                     // row holding only isoCode still builds an Address with five null strings and
                     // a PickupCountry(isoCode, null).
                     if (!_cursor.isNull(_cursorIndexOfStreetAddress) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCounty) || !_cursor.isNull(_cursorIndexOfPostalCode) || !_cursor.isNull(_cursorIndexOfStateOrProvince) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName)) {
                        String _tmpStreetAddress;
                        if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
                           _tmpStreetAddress = null;
                        } else {
                           _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                        }

                        String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                           _tmpCity = null;
                        } else {
                           _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }

                        String _tmpCounty;
                        if (_cursor.isNull(_cursorIndexOfCounty)) {
                           _tmpCounty = null;
                        } else {
                           _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                        }

                        String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                           _tmpPostalCode = null;
                        } else {
                           _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }

                        String _tmpStateOrProvince;
                        if (_cursor.isNull(_cursorIndexOfStateOrProvince)) {
                           _tmpStateOrProvince = null;
                        } else {
                           _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                        }

                        PickupCountry _tmpPickupCountry;
                        // The country is built when either isoCode or countryName holds a value,
                        // otherwise the address gets a null country.
                        if (!_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName)) {
                           String _tmpIsoCode;
                           if (_cursor.isNull(_cursorIndexOfIsoCode)) {
                              _tmpIsoCode = null;
                           } else {
                              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
                           }

                           String _tmpCountryName;
                           if (_cursor.isNull(_cursorIndexOfCountryName)) {
                              _tmpCountryName = null;
                           } else {
                              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                           }

                           _tmpPickupCountry = new PickupCountry(_tmpIsoCode, _tmpCountryName);
                        } else {
                           _tmpPickupCountry = null;
                        }

                        // Address takes the country third, between city and county, which differs
                        // from the column order; keep this argument order in mind when changing
                        // the address columns.
                        _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpPickupCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                     } else {
                        _tmpAddress = null;
                     }

                     LatLngInfo _tmpLatLngInfo;
                     // Both coordinates are read with getDouble and no isNull check of their own,
                     // so when only one is stored the NULL side is still passed through getDouble
                     // into LatLngInfo.
                     if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                        double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _tmpLatLngInfo = new LatLngInfo(_tmpLatitude, _tmpLongitude);
                     } else {
                        _tmpLatLngInfo = null;
                     }

                     // StoreLocation takes address first, then information, then coordinates,
                     // unlike the column order where information comes first.
                     _tmpPickupLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpLatLngInfo);
                  } else {
                     _tmpPickupLocation = null;
                  }

                  Price _tmpPrice;
                  // A Price is built when any of its three columns holds a value; currency keeps
                  // its null, but decimals and minorUnits are read with getInt without an isNull
                  // check.
                  if (!_cursor.isNull(_cursorIndexOfCurrency) || !_cursor.isNull(_cursorIndexOfDecimals) || !_cursor.isNull(_cursorIndexOfMinorUnits)) {
                     String _tmpCurrency;
                     if (_cursor.isNull(_cursorIndexOfCurrency)) {
                        _tmpCurrency = null;
                     } else {
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                     }

                     int _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
                     int _tmpMinorUnits = _cursor.getInt(_cursorIndexOfMinorUnits);
                     // Price takes currency, decimals and minorUnits in column order.
                     _tmpPrice = new Price(_tmpCurrency, _tmpDecimals, _tmpMinorUnits);
                  } else {
                     _tmpPrice = null;
                  }

                  Price _tmpPriceExcludingTaxes;
                  // Same three-column rule for the price excluding taxes, using the _1 positions.
                  if (!_cursor.isNull(_cursorIndexOfCurrency_1) || !_cursor.isNull(_cursorIndexOfDecimals_1) || !_cursor.isNull(_cursorIndexOfMinorUnits_1)) {
                     String _tmpCurrency_1;
                     if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                        _tmpCurrency_1 = null;
                     } else {
                        _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
                     }

                     int _tmpDecimals_1 = _cursor.getInt(_cursorIndexOfDecimals_1);
                     int _tmpMinorUnits_1 = _cursor.getInt(_cursorIndexOfMinorUnits_1);
                     _tmpPriceExcludingTaxes = new Price(_tmpCurrency_1, _tmpDecimals_1, _tmpMinorUnits_1);
                  } else {
                     _tmpPriceExcludingTaxes = null;
                  }

                  Price _tmpPriceIncludingTaxes;
                  // Same rule for the price including taxes, using the _2 positions.
                  if (!_cursor.isNull(_cursorIndexOfCurrency_2) || !_cursor.isNull(_cursorIndexOfDecimals_2) || !_cursor.isNull(_cursorIndexOfMinorUnits_2)) {
                     String _tmpCurrency_2;
                     if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                        _tmpCurrency_2 = null;
                     } else {
                        _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
                     }

                     int _tmpDecimals_2 = _cursor.getInt(_cursorIndexOfDecimals_2);
                     int _tmpMinorUnits_2 = _cursor.getInt(_cursorIndexOfMinorUnits_2);
                     _tmpPriceIncludingTaxes = new Price(_tmpCurrency_2, _tmpDecimals_2, _tmpMinorUnits_2);
                  } else {
                     _tmpPriceIncludingTaxes = null;
                  }

                  Price _tmpTotalAppliedTaxes;
                  // Same rule for the total applied taxes, using the _3 positions.
                  if (!_cursor.isNull(_cursorIndexOfCurrency_3) || !_cursor.isNull(_cursorIndexOfDecimals_3) || !_cursor.isNull(_cursorIndexOfMinorUnits_3)) {
                     String _tmpCurrency_3;
                     if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                        _tmpCurrency_3 = null;
                     } else {
                        _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
                     }

                     int _tmpDecimals_3 = _cursor.getInt(_cursorIndexOfDecimals_3);
                     int _tmpMinorUnits_3 = _cursor.getInt(_cursorIndexOfMinorUnits_3);
                     _tmpTotalAppliedTaxes = new Price(_tmpCurrency_3, _tmpDecimals_3, _tmpMinorUnits_3);
                  } else {
                     _tmpTotalAppliedTaxes = null;
                  }

                  PickupInterval _tmpRedeemInterval;
                  // The redeem interval uses its own _1 positions, so it is built or left null
                  // independently of the pickup interval.
                  if (!_cursor.isNull(_cursorIndexOfIntervalStart_1) || !_cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                     String _tmpIntervalStart_1;
                     if (_cursor.isNull(_cursorIndexOfIntervalStart_1)) {
                        _tmpIntervalStart_1 = null;
                     } else {
                        _tmpIntervalStart_1 = _cursor.getString(_cursorIndexOfIntervalStart_1);
                     }

                     String _tmpIntervalEnd_1;
                     if (_cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                        _tmpIntervalEnd_1 = null;
                     } else {
                        _tmpIntervalEnd_1 = _cursor.getString(_cursorIndexOfIntervalEnd_1);
                     }

                     _tmpRedeemInterval = new PickupInterval(_tmpIntervalStart_1, _tmpIntervalEnd_1);
                  } else {
                     _tmpRedeemInterval = null;
                  }

                  Picture _tmpStoreLogo;
                  // The store logo uses the _2 picture positions with the same either-column rule.
                  if (!_cursor.isNull(_cursorIndexOfCurrentUrl_2) || !_cursor.isNull(_cursorIndexOfPictureId_2)) {
                     String _tmpCurrentUrl_2;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl_2)) {
                        _tmpCurrentUrl_2 = null;
                     } else {
                        _tmpCurrentUrl_2 = _cursor.getString(_cursorIndexOfCurrentUrl_2);
                     }

                     String _tmpPictureId_2;
                     if (_cursor.isNull(_cursorIndexOfPictureId_2)) {
                        _tmpPictureId_2 = null;
                     } else {
                        _tmpPictureId_2 = _cursor.getString(_cursorIndexOfPictureId_2);
                     }

                     _tmpStoreLogo = new Picture(_tmpCurrentUrl_2, _tmpPictureId_2);
                  } else {
                     _tmpStoreLogo = null;
                  }

                  UserAddress _tmpUserAddress;
                  // The user address is built when any of its ten columns holds a value, and left
                  // null only when all ten are NULL.
                  if (!_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfEmail) || !_cursor.isNull(_cursorIndexOfPhoneCountryCode) || !_cursor.isNull(_cursorIndexOfPhone) || !_cursor.isNull(_cursorIndexOfAddress1) || !_cursor.isNull(_cursorIndexOfAddress2) || !_cursor.isNull(_cursorIndexOfCity_1) || !_cursor.isNull(_cursorIndexOfState_1) || !_cursor.isNull(_cursorIndexOfPostalCode_1) || !_cursor.isNull(_cursorIndexOfCountry)) {
                     String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }

                     String _tmpPhoneCountryCode;
                     if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
                        _tmpPhoneCountryCode = null;
                     } else {
                        _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                     }

                     String _tmpPhone;
                     if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null;
                     } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                     }

                     String _tmpAddress1;
                     if (_cursor.isNull(_cursorIndexOfAddress1)) {
                        _tmpAddress1 = null;
                     } else {
                        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                     }

                     String _tmpAddress2;
                     if (_cursor.isNull(_cursorIndexOfAddress2)) {
                        _tmpAddress2 = null;
                     } else {
                        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                     }

                     String _tmpCity_1;
                     if (_cursor.isNull(_cursorIndexOfCity_1)) {
                        _tmpCity_1 = null;
                     } else {
                        _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                     }

                     String _tmpState_2;
                     if (_cursor.isNull(_cursorIndexOfState_1)) {
                        _tmpState_2 = null;
                     } else {
                        _tmpState_2 = _cursor.getString(_cursorIndexOfState_1);
                     }

                     String _tmpPostalCode_1;
                     if (_cursor.isNull(_cursorIndexOfPostalCode_1)) {
                        _tmpPostalCode_1 = null;
                     } else {
                        _tmpPostalCode_1 = _cursor.getString(_cursorIndexOfPostalCode_1);
                     }

                     String _tmpCountry;
                     if (_cursor.isNull(_cursorIndexOfCountry)) {
                        _tmpCountry = null;
                     } else {
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                     }

                     // UserAddress arguments follow the column order exactly, from name to
                     // country.
                     _tmpUserAddress = new UserAddress(_tmpName, _tmpEmail, _tmpPhoneCountryCode, _tmpPhone, _tmpAddress1, _tmpAddress2, _tmpCity_1, _tmpState_2, _tmpPostalCode_1, _tmpCountry);
                  } else {
                     _tmpUserAddress = null;
                  }

                  // The Order constructor takes 38 arguments in an order that differs from the
                  // column list: embedded objects are interleaved with plain fields, for example
                  // the cover image comes right after the collection info and the sales taxes
                  // after the price including taxes. Changing a column therefore means finding its
                  // slot here, not by column position.
                  _result = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, _tmpPackagingOption_1, _tmpIsRated, _tmpItemCollectionInfo, _tmpItemCoverImage, _tmpItemId, _tmpItemLogo, _tmpItemName, _tmpPickupInterval, _tmpPickupLocation, _tmpPrice, _tmpPriceExcludingTaxes, _tmpPriceIncludingTaxes, _tmpSalesTaxes, _tmpTotalAppliedTaxes, _tmpQuantity, _tmpOverallRating, _tmpReceiptId, _tmpRedeemInterval, _tmpState_1, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpOrderType, _tmpUserAddress, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
               }

               // The return sits inside the try, so the finally still closes the cursor and
               // releases the statement before the value reaches the caller.
               return _result;
            } finally {
               _cursor.close();
               // release() follows close(). Every query in this class releases its cursor and statement
               // in this order.
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Reads every row of orders and rebuilds each into an Order with the same column handling as
    * getOrder. An empty table gives an empty list, never null, unlike getOrder's null for a
    * missing row.
    */
   @Override
   public final Object getAllOrders(Continuation<? super List<Order>> $completion) {
      // timeOfPurchase is text, so DESC sorts by SQLite's text comparison: values in one
      // fixed-width format such as ISO-8601 come out newest first, and rows with a NULL time sort
      // after all others because SQLite treats NULL as smallest.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0);
      // Each call gets its own signal; the count of 0 in the acquire above reflects a query with
      // no placeholders.
      CancellationSignal cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Order>>() {
         @Override
         public final List<Order> call() throws Exception {
            // Same cursor setup as getOrder; nothing is bound because the query has no arguments.
            Cursor _cursor = DBUtil.query(OrderDaoImpl.this.database, _statement, false, null);
            // Declared outside the try so the list can be returned after the finally has closed
            // the cursor and released the statement.
            ArrayList<Order> _result;

            try {
               // Column positions are resolved once for the whole result, so the per-row loop
               // below only reads values.
               int _cursorIndexOfCancelUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelUntil");
               int _cursorIndexOfConfirmationEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationEmail");
               int _cursorIndexOfFoodHandlingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "foodHandlingInstruction");
               int _cursorIndexOfBuffetHandlingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "buffetHandlingInstruction");
               int _cursorIndexOfCanUserSupplyPackaging = CursorUtil.getColumnIndexOrThrow(_cursor, "canUserSupplyPackaging");
               int _cursorIndexOfPackagingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingOption");
               int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
               int _cursorIndexOfItemCollectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCollectionInfo");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
               int _cursorIndexOfSalesTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "salesTaxes");
               int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
               int _cursorIndexOfOverallRating = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRating");
               int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfStoreBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "storeBranch");
               int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
               int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
               int _cursorIndexOfTimeOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfPurchase");
               int _cursorIndexOfWouldBuyAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "wouldBuyAgain");
               int _cursorIndexOfIsBuffet = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuffet");
               int _cursorIndexOfCanShowBestBeforeExplainer = CursorUtil.getColumnIndexOrThrow(_cursor, "canShowBestBeforeExplainer");
               int _cursorIndexOfShowSalesTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "showSalesTaxes");
               int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
               int _cursorIndexOfNeedsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needsSync");
               int _cursorIndexOfHasCollectionTimeChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCollectionTimeChanged");
               int _cursorIndexOfHasCollectionStateChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCollectionStateChanged");
               int _cursorIndexOfCurrentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_currentUrl");
               int _cursorIndexOfPictureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_pictureId");
               int _cursorIndexOfCurrentUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_currentUrl");
               int _cursorIndexOfPictureId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_pictureId");
               int _cursorIndexOfIntervalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_intervalStart");
               int _cursorIndexOfIntervalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_intervalEnd");
               int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
               int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
               int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
               int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
               int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
               int _cursorIndexOfStateOrProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateOrProvince");
               int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCode");
               int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
               int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
               int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
               int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
               int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
               int _cursorIndexOfMinorUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minorUnits");
               int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_currency");
               int _cursorIndexOfDecimals_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_decimals");
               int _cursorIndexOfMinorUnits_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_minorUnits");
               int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_currency");
               int _cursorIndexOfDecimals_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_decimals");
               int _cursorIndexOfMinorUnits_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_minorUnits");
               int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_currency");
               int _cursorIndexOfDecimals_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_decimals");
               int _cursorIndexOfMinorUnits_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_minorUnits");
               int _cursorIndexOfIntervalStart_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_intervalStart");
               int _cursorIndexOfIntervalEnd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_intervalEnd");
               int _cursorIndexOfCurrentUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo_currentUrl");
               int _cursorIndexOfPictureId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo_pictureId");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_name");
               int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_email");
               int _cursorIndexOfPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_phoneCountryCode");
               int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_phone");
               int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_address1");
               int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_address2");
               int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_city");
               int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_state");
               int _cursorIndexOfPostalCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_postalCode");
               int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_country");
               // getCount sizes the list up front; with an empty table the list starts and stays
               // empty.
               _result = new ArrayList<>(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext visits every row exactly
               // once and does nothing for an empty result.
               while(_cursor.moveToNext()) {
                  String _tmpCancelUntil;
                  if (_cursor.isNull(_cursorIndexOfCancelUntil)) {
                     _tmpCancelUntil = null;
                  } else {
                     _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                  }

                  String _tmpConfirmationEmail;
                  if (_cursor.isNull(_cursorIndexOfConfirmationEmail)) {
                     _tmpConfirmationEmail = null;
                  } else {
                     _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                  }

                  String _tmpFoodHandlingInstruction;
                  if (_cursor.isNull(_cursorIndexOfFoodHandlingInstruction)) {
                     _tmpFoodHandlingInstruction = null;
                  } else {
                     _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                  }

                  String _tmpBuffetHandlingInstruction;
                  if (_cursor.isNull(_cursorIndexOfBuffetHandlingInstruction)) {
                     _tmpBuffetHandlingInstruction = null;
                  } else {
                     _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                  }

                  boolean _tmpCanUserSupplyPackaging;
                  if (_cursor.getInt(_cursorIndexOfCanUserSupplyPackaging) != 0) {
                     _tmpCanUserSupplyPackaging = true;
                  } else {
                     _tmpCanUserSupplyPackaging = false;
                  }

                  String _tmpPackagingOption;
                  if (_cursor.isNull(_cursorIndexOfPackagingOption)) {
                     _tmpPackagingOption = null;
                  } else {
                     _tmpPackagingOption = _cursor.getString(_cursorIndexOfPackagingOption);
                  }

                  // Each row's packaging text goes through toPackagingOptions independently, so
                  // one row's value never affects another's.
                  PackagingOptions _tmpPackagingOption_1 = OrderDaoImpl.this.converters.toPackagingOptions(_tmpPackagingOption);
                  boolean _tmpIsRated;
                  if (_cursor.getInt(_cursorIndexOfIsRated) != 0) {
                     _tmpIsRated = true;
                  } else {
                     _tmpIsRated = false;
                  }

                  String _tmpItemCollectionInfo;
                  if (_cursor.isNull(_cursorIndexOfItemCollectionInfo)) {
                     _tmpItemCollectionInfo = null;
                  } else {
                     _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                  }

                  String _tmpItemId;
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                  }

                  String _tmpItemName;
                  if (_cursor.isNull(_cursorIndexOfItemName)) {
                     _tmpItemName = null;
                  } else {
                     _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfSalesTaxes)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfSalesTaxes);
                  }

                  // Sales taxes are decoded per row; a NULL column hands null to toSalesTaxes.
                  ArrayList _tmpSalesTaxes = OrderDaoImpl.this.converters.toSalesTaxes(_tmp);
                  Integer _tmpQuantity;
                  if (_cursor.isNull(_cursorIndexOfQuantity)) {
                     _tmpQuantity = null;
                  } else {
                     _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                  }

                  Integer _tmpOverallRating;
                  if (_cursor.isNull(_cursorIndexOfOverallRating)) {
                     _tmpOverallRating = null;
                  } else {
                     _tmpOverallRating = _cursor.getInt(_cursorIndexOfOverallRating);
                  }

                  String _tmpReceiptId;
                  if (_cursor.isNull(_cursorIndexOfReceiptId)) {
                     _tmpReceiptId = null;
                  } else {
                     _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
                  }

                  String _tmpState;
                  if (_cursor.isNull(_cursorIndexOfState)) {
                     _tmpState = null;
                  } else {
                     _tmpState = _cursor.getString(_cursorIndexOfState);
                  }

                  OrderState _tmpState_1 = OrderDaoImpl.this.converters.toOrderState(_tmpState);
                  String _tmpStoreBranch;
                  if (_cursor.isNull(_cursorIndexOfStoreBranch)) {
                     _tmpStoreBranch = null;
                  } else {
                     _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                  }

                  String _tmpStoreId;
                  if (_cursor.isNull(_cursorIndexOfStoreId)) {
                     _tmpStoreId = null;
                  } else {
                     _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                  }

                  String _tmpStoreName;
                  if (_cursor.isNull(_cursorIndexOfStoreName)) {
                     _tmpStoreName = null;
                  } else {
                     _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                  }

                  String _tmpTimeOfPurchase;
                  if (_cursor.isNull(_cursorIndexOfTimeOfPurchase)) {
                     _tmpTimeOfPurchase = null;
                  } else {
                     _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                  }

                  Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfWouldBuyAgain)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getInt(_cursorIndexOfWouldBuyAgain);
                  }

                  Boolean _tmpWouldBuyAgain;
                  if (_tmp_1 == null) {
                     _tmpWouldBuyAgain = null;
                  } else {
                     _tmpWouldBuyAgain = _tmp_1 != 0;
                  }

                  boolean _tmpIsBuffet;
                  if (_cursor.getInt(_cursorIndexOfIsBuffet) != 0) {
                     _tmpIsBuffet = true;
                  } else {
                     _tmpIsBuffet = false;
                  }

                  boolean _tmpCanShowBestBeforeExplainer;
                  if (_cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer) != 0) {
                     _tmpCanShowBestBeforeExplainer = true;
                  } else {
                     _tmpCanShowBestBeforeExplainer = false;
                  }

                  boolean _tmpShowSalesTaxes;
                  if (_cursor.getInt(_cursorIndexOfShowSalesTaxes) != 0) {
                     _tmpShowSalesTaxes = true;
                  } else {
                     _tmpShowSalesTaxes = false;
                  }

                  String _tmpOrderType;
                  if (_cursor.isNull(_cursorIndexOfOrderType)) {
                     _tmpOrderType = null;
                  } else {
                     _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
                  }

                  Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfNeedsSync)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
                  }

                  Boolean _tmpNeedsSync;
                  if (_tmp_2 == null) {
                     _tmpNeedsSync = null;
                  } else {
                     _tmpNeedsSync = _tmp_2 != 0;
                  }

                  boolean _tmpHasCollectionTimeChanged;
                  if (_cursor.getInt(_cursorIndexOfHasCollectionTimeChanged) != 0) {
                     _tmpHasCollectionTimeChanged = true;
                  } else {
                     _tmpHasCollectionTimeChanged = false;
                  }

                  boolean _tmpHasCollectionStateChanged;
                  if (_cursor.getInt(_cursorIndexOfHasCollectionStateChanged) != 0) {
                     _tmpHasCollectionStateChanged = true;
                  } else {
                     _tmpHasCollectionStateChanged = false;
                  }

                  Picture _tmpItemCoverImage;
                  // Written as both columns NULL gives a null Picture, which is the same test
                  // getOrder writes as either column not NULL, only with the branches swapped.
                  if (_cursor.isNull(_cursorIndexOfCurrentUrl) && _cursor.isNull(_cursorIndexOfPictureId)) {
                     _tmpItemCoverImage = null;
                  } else {
                     String _tmpCurrentUrl;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl)) {
                        _tmpCurrentUrl = null;
                     } else {
                        _tmpCurrentUrl = _cursor.getString(_cursorIndexOfCurrentUrl);
                     }

                     String _tmpPictureId;
                     if (_cursor.isNull(_cursorIndexOfPictureId)) {
                        _tmpPictureId = null;
                     } else {
                        _tmpPictureId = _cursor.getString(_cursorIndexOfPictureId);
                     }

                     _tmpItemCoverImage = new Picture(_tmpCurrentUrl, _tmpPictureId);
                  }

                  Picture _tmpItemLogo;
                  if (_cursor.isNull(_cursorIndexOfCurrentUrl_1) && _cursor.isNull(_cursorIndexOfPictureId_1)) {
                     _tmpItemLogo = null;
                  } else {
                     String _tmpCurrentUrl_1;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl_1)) {
                        _tmpCurrentUrl_1 = null;
                     } else {
                        _tmpCurrentUrl_1 = _cursor.getString(_cursorIndexOfCurrentUrl_1);
                     }

                     String _tmpPictureId_1;
                     if (_cursor.isNull(_cursorIndexOfPictureId_1)) {
                        _tmpPictureId_1 = null;
                     } else {
                        _tmpPictureId_1 = _cursor.getString(_cursorIndexOfPictureId_1);
                     }

                     _tmpItemLogo = new Picture(_tmpCurrentUrl_1, _tmpPictureId_1);
                  }

                  PickupInterval _tmpPickupInterval;
                  if (_cursor.isNull(_cursorIndexOfIntervalStart) && _cursor.isNull(_cursorIndexOfIntervalEnd)) {
                     _tmpPickupInterval = null;
                  } else {
                     String _tmpIntervalStart;
                     if (_cursor.isNull(_cursorIndexOfIntervalStart)) {
                        _tmpIntervalStart = null;
                     } else {
                        _tmpIntervalStart = _cursor.getString(_cursorIndexOfIntervalStart);
                     }

                     String _tmpIntervalEnd;
                     if (_cursor.isNull(_cursorIndexOfIntervalEnd)) {
                        _tmpIntervalEnd = null;
                     } else {
                        _tmpIntervalEnd = _cursor.getString(_cursorIndexOfIntervalEnd);
                     }

                     _tmpPickupInterval = new PickupInterval(_tmpIntervalStart, _tmpIntervalEnd);
                  }

                  StoreLocation _tmpPickupLocation;
                  // Same ten-column test as getOrder, so a row with only coordinates stored still
                  // yields a StoreLocation.
                  if (!_cursor.isNull(_cursorIndexOfInformation) || !_cursor.isNull(_cursorIndexOfStreetAddress) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCounty) || !_cursor.isNull(_cursorIndexOfPostalCode) || !_cursor.isNull(_cursorIndexOfStateOrProvince) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName) || !_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                     String _tmpInformation;
                     if (_cursor.isNull(_cursorIndexOfInformation)) {
                        _tmpInformation = null;
                     } else {
                        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                     }

                     Address _tmpAddress;
                     if (!_cursor.isNull(_cursorIndexOfStreetAddress) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCounty) || !_cursor.isNull(_cursorIndexOfPostalCode) || !_cursor.isNull(_cursorIndexOfStateOrProvince) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName)) {
                        String _tmpStreetAddress;
                        if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
                           _tmpStreetAddress = null;
                        } else {
                           _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                        }

                        String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                           _tmpCity = null;
                        } else {
                           _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }

                        String _tmpCounty;
                        if (_cursor.isNull(_cursorIndexOfCounty)) {
                           _tmpCounty = null;
                        } else {
                           _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                        }

                        String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                           _tmpPostalCode = null;
                        } else {
                           _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }

                        String _tmpStateOrProvince;
                        if (_cursor.isNull(_cursorIndexOfStateOrProvince)) {
                           _tmpStateOrProvince = null;
                        } else {
                           _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                        }

                        PickupCountry _tmpPickupCountry;
                        if (!_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName)) {
                           String _tmpIsoCode;
                           if (_cursor.isNull(_cursorIndexOfIsoCode)) {
                              _tmpIsoCode = null;
                           } else {
                              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
                           }

                           String _tmpCountryName;
                           if (_cursor.isNull(_cursorIndexOfCountryName)) {
                              _tmpCountryName = null;
                           } else {
                              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                           }

                           _tmpPickupCountry = new PickupCountry(_tmpIsoCode, _tmpCountryName);
                        } else {
                           _tmpPickupCountry = null;
                        }

                        _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpPickupCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                     } else {
                        _tmpAddress = null;
                     }

                     LatLngInfo _tmpLatLngInfo;
                     if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                        double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _tmpLatLngInfo = new LatLngInfo(_tmpLatitude, _tmpLongitude);
                     } else {
                        _tmpLatLngInfo = null;
                     }

                     _tmpPickupLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpLatLngInfo);
                  } else {
                     _tmpPickupLocation = null;
                  }

                  Price _tmpPrice;
                  // Prices use the same any-column rule as getOrder, with decimals and minorUnits
                  // read by getInt without an isNull check.
                  if (!_cursor.isNull(_cursorIndexOfCurrency) || !_cursor.isNull(_cursorIndexOfDecimals) || !_cursor.isNull(_cursorIndexOfMinorUnits)) {
                     String _tmpCurrency;
                     if (_cursor.isNull(_cursorIndexOfCurrency)) {
                        _tmpCurrency = null;
                     } else {
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                     }

                     int _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
                     int _tmpMinorUnits = _cursor.getInt(_cursorIndexOfMinorUnits);
                     _tmpPrice = new Price(_tmpCurrency, _tmpDecimals, _tmpMinorUnits);
                  } else {
                     _tmpPrice = null;
                  }

                  Price _tmpPriceExcludingTaxes;
                  if (!_cursor.isNull(_cursorIndexOfCurrency_1) || !_cursor.isNull(_cursorIndexOfDecimals_1) || !_cursor.isNull(_cursorIndexOfMinorUnits_1)) {
                     String _tmpCurrency_1;
                     if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                        _tmpCurrency_1 = null;
                     } else {
                        _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
                     }

                     int _tmpDecimals_1 = _cursor.getInt(_cursorIndexOfDecimals_1);
                     int _tmpMinorUnits_1 = _cursor.getInt(_cursorIndexOfMinorUnits_1);
                     _tmpPriceExcludingTaxes = new Price(_tmpCurrency_1, _tmpDecimals_1, _tmpMinorUnits_1);
                  } else {
                     _tmpPriceExcludingTaxes = null;
                  }

                  Price _tmpPriceIncludingTaxes;
                  if (!_cursor.isNull(_cursorIndexOfCurrency_2) || !_cursor.isNull(_cursorIndexOfDecimals_2) || !_cursor.isNull(_cursorIndexOfMinorUnits_2)) {
                     String _tmpCurrency_2;
                     if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                        _tmpCurrency_2 = null;
                     } else {
                        _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
                     }

                     int _tmpDecimals_2 = _cursor.getInt(_cursorIndexOfDecimals_2);
                     int _tmpMinorUnits_2 = _cursor.getInt(_cursorIndexOfMinorUnits_2);
                     _tmpPriceIncludingTaxes = new Price(_tmpCurrency_2, _tmpDecimals_2, _tmpMinorUnits_2);
                  } else {
                     _tmpPriceIncludingTaxes = null;
                  }

                  Price _tmpTotalAppliedTaxes;
                  if (!_cursor.isNull(_cursorIndexOfCurrency_3) || !_cursor.isNull(_cursorIndexOfDecimals_3) || !_cursor.isNull(_cursorIndexOfMinorUnits_3)) {
                     String _tmpCurrency_3;
                     if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                        _tmpCurrency_3 = null;
                     } else {
                        _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
                     }

                     int _tmpDecimals_3 = _cursor.getInt(_cursorIndexOfDecimals_3);
                     int _tmpMinorUnits_3 = _cursor.getInt(_cursorIndexOfMinorUnits_3);
                     _tmpTotalAppliedTaxes = new Price(_tmpCurrency_3, _tmpDecimals_3, _tmpMinorUnits_3);
                  } else {
                     _tmpTotalAppliedTaxes = null;
                  }

                  PickupInterval _tmpRedeemInterval;
                  // The redeem interval uses the swapped both-NULL test, equal in effect to
                  // getOrder's either-not-NULL test.
                  if (_cursor.isNull(_cursorIndexOfIntervalStart_1) && _cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                     _tmpRedeemInterval = null;
                  } else {
                     String _tmpIntervalStart_1;
                     if (_cursor.isNull(_cursorIndexOfIntervalStart_1)) {
                        _tmpIntervalStart_1 = null;
                     } else {
                        _tmpIntervalStart_1 = _cursor.getString(_cursorIndexOfIntervalStart_1);
                     }

                     String _tmpIntervalEnd_1;
                     if (_cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                        _tmpIntervalEnd_1 = null;
                     } else {
                        _tmpIntervalEnd_1 = _cursor.getString(_cursorIndexOfIntervalEnd_1);
                     }

                     _tmpRedeemInterval = new PickupInterval(_tmpIntervalStart_1, _tmpIntervalEnd_1);
                  }

                  Picture _tmpStoreLogo;
                  if (_cursor.isNull(_cursorIndexOfCurrentUrl_2) && _cursor.isNull(_cursorIndexOfPictureId_2)) {
                     _tmpStoreLogo = null;
                  } else {
                     String _tmpCurrentUrl_2;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl_2)) {
                        _tmpCurrentUrl_2 = null;
                     } else {
                        _tmpCurrentUrl_2 = _cursor.getString(_cursorIndexOfCurrentUrl_2);
                     }

                     String _tmpPictureId_2;
                     if (_cursor.isNull(_cursorIndexOfPictureId_2)) {
                        _tmpPictureId_2 = null;
                     } else {
                        _tmpPictureId_2 = _cursor.getString(_cursorIndexOfPictureId_2);
                     }

                     _tmpStoreLogo = new Picture(_tmpCurrentUrl_2, _tmpPictureId_2);
                  }

                  UserAddress _tmpUserAddress;
                  // The user address is rebuilt only when at least one of its ten columns holds a
                  // value.
                  if (!_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfEmail) || !_cursor.isNull(_cursorIndexOfPhoneCountryCode) || !_cursor.isNull(_cursorIndexOfPhone) || !_cursor.isNull(_cursorIndexOfAddress1) || !_cursor.isNull(_cursorIndexOfAddress2) || !_cursor.isNull(_cursorIndexOfCity_1) || !_cursor.isNull(_cursorIndexOfState_1) || !_cursor.isNull(_cursorIndexOfPostalCode_1) || !_cursor.isNull(_cursorIndexOfCountry)) {
                     String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }

                     String _tmpPhoneCountryCode;
                     if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
                        _tmpPhoneCountryCode = null;
                     } else {
                        _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                     }

                     String _tmpPhone;
                     if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null;
                     } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                     }

                     String _tmpAddress1;
                     if (_cursor.isNull(_cursorIndexOfAddress1)) {
                        _tmpAddress1 = null;
                     } else {
                        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                     }

                     String _tmpAddress2;
                     if (_cursor.isNull(_cursorIndexOfAddress2)) {
                        _tmpAddress2 = null;
                     } else {
                        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                     }

                     String _tmpCity_1;
                     if (_cursor.isNull(_cursorIndexOfCity_1)) {
                        _tmpCity_1 = null;
                     } else {
                        _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                     }

                     String _tmpState_2;
                     if (_cursor.isNull(_cursorIndexOfState_1)) {
                        _tmpState_2 = null;
                     } else {
                        _tmpState_2 = _cursor.getString(_cursorIndexOfState_1);
                     }

                     String _tmpPostalCode_1;
                     if (_cursor.isNull(_cursorIndexOfPostalCode_1)) {
                        _tmpPostalCode_1 = null;
                     } else {
                        _tmpPostalCode_1 = _cursor.getString(_cursorIndexOfPostalCode_1);
                     }

                     String _tmpCountry;
                     if (_cursor.isNull(_cursorIndexOfCountry)) {
                        _tmpCountry = null;
                     } else {
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                     }

                     _tmpUserAddress = new UserAddress(_tmpName, _tmpEmail, _tmpPhoneCountryCode, _tmpPhone, _tmpAddress1, _tmpAddress2, _tmpCity_1, _tmpState_2, _tmpPostalCode_1, _tmpCountry);
                  } else {
                     _tmpUserAddress = null;
                  }

                  // A new Order is built for each row with the same 38-argument order as getOrder.
                  Order _item = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, _tmpPackagingOption_1, _tmpIsRated, _tmpItemCollectionInfo, _tmpItemCoverImage, _tmpItemId, _tmpItemLogo, _tmpItemName, _tmpPickupInterval, _tmpPickupLocation, _tmpPrice, _tmpPriceExcludingTaxes, _tmpPriceIncludingTaxes, _tmpSalesTaxes, _tmpTotalAppliedTaxes, _tmpQuantity, _tmpOverallRating, _tmpReceiptId, _tmpRedeemInterval, _tmpState_1, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpOrderType, _tmpUserAddress, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
                  // Rows are added in cursor order, so the list keeps the ORDER BY timeOfPurchase
                  // DESC sequence.
                  _result.add(_item);
               }
            } finally {
               // Closing and releasing here also covers a converter or constructor that throws
               // partway through the loop; the partly filled list is then dropped.
               _cursor.close();
               _statement.release();
            }

            // Reached only when the loop and the finally both complete; an exception from any row
            // leaves the method without a result.
            return _result;
         }
      }, $completion);
   }

   /**
    * Same row mapping as getAllOrders, limited to rows whose state column holds the text 'ACTIVE',
    * with the same newest-first text sort on timeOfPurchase.
    */
   @Override
   public final Object getActiveOrders(Continuation<? super List<Order>> $completion) {
      // The state column is compared with the literal 'ACTIVE', so a row matches only if
      // fromOrderState wrote exactly that text; == is SQLite's equality operator here, and NULL
      // state rows never match.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE state == 'ACTIVE'  ORDER BY timeOfPurchase DESC", 0);
      CancellationSignal cancellationSignal = new CancellationSignal();
      // Runs on the query dispatcher like the other reads, without a transaction.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Order>>() {
         @Override
         public final List<Order> call() throws Exception {
            // No arguments are bound; the filter and sort are both written into the SQL text.
            Cursor _cursor = DBUtil.query(OrderDaoImpl.this.database, _statement, false, null);
            ArrayList<Order> _result;

            try {
               // Column positions are resolved once by name, exactly as in getAllOrders.
               int _cursorIndexOfCancelUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelUntil");
               int _cursorIndexOfConfirmationEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationEmail");
               int _cursorIndexOfFoodHandlingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "foodHandlingInstruction");
               int _cursorIndexOfBuffetHandlingInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "buffetHandlingInstruction");
               int _cursorIndexOfCanUserSupplyPackaging = CursorUtil.getColumnIndexOrThrow(_cursor, "canUserSupplyPackaging");
               int _cursorIndexOfPackagingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "packagingOption");
               int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
               int _cursorIndexOfItemCollectionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCollectionInfo");
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
               int _cursorIndexOfSalesTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "salesTaxes");
               int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
               int _cursorIndexOfOverallRating = CursorUtil.getColumnIndexOrThrow(_cursor, "overallRating");
               int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptId");
               int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               int _cursorIndexOfStoreBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "storeBranch");
               int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
               int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
               int _cursorIndexOfTimeOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfPurchase");
               int _cursorIndexOfWouldBuyAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "wouldBuyAgain");
               int _cursorIndexOfIsBuffet = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuffet");
               int _cursorIndexOfCanShowBestBeforeExplainer = CursorUtil.getColumnIndexOrThrow(_cursor, "canShowBestBeforeExplainer");
               int _cursorIndexOfShowSalesTaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "showSalesTaxes");
               int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
               int _cursorIndexOfNeedsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needsSync");
               int _cursorIndexOfHasCollectionTimeChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCollectionTimeChanged");
               int _cursorIndexOfHasCollectionStateChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCollectionStateChanged");
               int _cursorIndexOfCurrentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_currentUrl");
               int _cursorIndexOfPictureId = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_pictureId");
               int _cursorIndexOfCurrentUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_currentUrl");
               int _cursorIndexOfPictureId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_pictureId");
               int _cursorIndexOfIntervalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_intervalStart");
               int _cursorIndexOfIntervalEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_intervalEnd");
               int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
               int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
               int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
               int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
               int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
               int _cursorIndexOfStateOrProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateOrProvince");
               int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCode");
               int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
               int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
               int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
               int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
               int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
               int _cursorIndexOfMinorUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "minorUnits");
               int _cursorIndexOfCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_currency");
               int _cursorIndexOfDecimals_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_decimals");
               int _cursorIndexOfMinorUnits_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "excl_tax_minorUnits");
               int _cursorIndexOfCurrency_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_currency");
               int _cursorIndexOfDecimals_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_decimals");
               int _cursorIndexOfMinorUnits_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incl_tax_minorUnits");
               int _cursorIndexOfCurrency_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_currency");
               int _cursorIndexOfDecimals_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_decimals");
               int _cursorIndexOfMinorUnits_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_minorUnits");
               int _cursorIndexOfIntervalStart_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_intervalStart");
               int _cursorIndexOfIntervalEnd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "redeem_intervalEnd");
               int _cursorIndexOfCurrentUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo_currentUrl");
               int _cursorIndexOfPictureId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "store_logo_pictureId");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_name");
               int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_email");
               int _cursorIndexOfPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_phoneCountryCode");
               int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_phone");
               int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_address1");
               int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_address2");
               int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_city");
               int _cursorIndexOfState_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_state");
               int _cursorIndexOfPostalCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_postalCode");
               int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_address_country");
               // Sized from getCount, so a table with no active orders gives an empty list.
               _result = new ArrayList<>(_cursor.getCount());

               // Each matching row is visited once, in the sorted order the SQL produced.
               while(_cursor.moveToNext()) {
                  String _tmpCancelUntil;
                  if (_cursor.isNull(_cursorIndexOfCancelUntil)) {
                     _tmpCancelUntil = null;
                  } else {
                     _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                  }

                  String _tmpConfirmationEmail;
                  if (_cursor.isNull(_cursorIndexOfConfirmationEmail)) {
                     _tmpConfirmationEmail = null;
                  } else {
                     _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                  }

                  String _tmpFoodHandlingInstruction;
                  if (_cursor.isNull(_cursorIndexOfFoodHandlingInstruction)) {
                     _tmpFoodHandlingInstruction = null;
                  } else {
                     _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                  }

                  String _tmpBuffetHandlingInstruction;
                  if (_cursor.isNull(_cursorIndexOfBuffetHandlingInstruction)) {
                     _tmpBuffetHandlingInstruction = null;
                  } else {
                     _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                  }

                  boolean _tmpCanUserSupplyPackaging;
                  if (_cursor.getInt(_cursorIndexOfCanUserSupplyPackaging) != 0) {
                     _tmpCanUserSupplyPackaging = true;
                  } else {
                     _tmpCanUserSupplyPackaging = false;
                  }

                  String _tmpPackagingOption;
                  if (_cursor.isNull(_cursorIndexOfPackagingOption)) {
                     _tmpPackagingOption = null;
                  } else {
                     _tmpPackagingOption = _cursor.getString(_cursorIndexOfPackagingOption);
                  }

                  PackagingOptions _tmpPackagingOption_1 = OrderDaoImpl.this.converters.toPackagingOptions(_tmpPackagingOption);
                  boolean _tmpIsRated;
                  if (_cursor.getInt(_cursorIndexOfIsRated) != 0) {
                     _tmpIsRated = true;
                  } else {
                     _tmpIsRated = false;
                  }

                  String _tmpItemCollectionInfo;
                  if (_cursor.isNull(_cursorIndexOfItemCollectionInfo)) {
                     _tmpItemCollectionInfo = null;
                  } else {
                     _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                  }

                  String _tmpItemId;
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                  }

                  String _tmpItemName;
                  if (_cursor.isNull(_cursorIndexOfItemName)) {
                     _tmpItemName = null;
                  } else {
                     _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfSalesTaxes)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfSalesTaxes);
                  }

                  ArrayList _tmpSalesTaxes = OrderDaoImpl.this.converters.toSalesTaxes(_tmp);
                  Integer _tmpQuantity;
                  if (_cursor.isNull(_cursorIndexOfQuantity)) {
                     _tmpQuantity = null;
                  } else {
                     _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                  }

                  Integer _tmpOverallRating;
                  if (_cursor.isNull(_cursorIndexOfOverallRating)) {
                     _tmpOverallRating = null;
                  } else {
                     _tmpOverallRating = _cursor.getInt(_cursorIndexOfOverallRating);
                  }

                  String _tmpReceiptId;
                  if (_cursor.isNull(_cursorIndexOfReceiptId)) {
                     _tmpReceiptId = null;
                  } else {
                     _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
                  }

                  String _tmpState;
                  if (_cursor.isNull(_cursorIndexOfState)) {
                     _tmpState = null;
                  } else {
                     _tmpState = _cursor.getString(_cursorIndexOfState);
                  }

                  // Every row here passed the 'ACTIVE' filter, so toOrderState always receives
                  // that text in this method.
                  OrderState _tmpState_1 = OrderDaoImpl.this.converters.toOrderState(_tmpState);
                  String _tmpStoreBranch;
                  if (_cursor.isNull(_cursorIndexOfStoreBranch)) {
                     _tmpStoreBranch = null;
                  } else {
                     _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                  }

                  String _tmpStoreId;
                  if (_cursor.isNull(_cursorIndexOfStoreId)) {
                     _tmpStoreId = null;
                  } else {
                     _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                  }

                  String _tmpStoreName;
                  if (_cursor.isNull(_cursorIndexOfStoreName)) {
                     _tmpStoreName = null;
                  } else {
                     _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                  }

                  String _tmpTimeOfPurchase;
                  if (_cursor.isNull(_cursorIndexOfTimeOfPurchase)) {
                     _tmpTimeOfPurchase = null;
                  } else {
                     _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                  }

                  Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfWouldBuyAgain)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getInt(_cursorIndexOfWouldBuyAgain);
                  }

                  Boolean _tmpWouldBuyAgain;
                  if (_tmp_1 == null) {
                     _tmpWouldBuyAgain = null;
                  } else {
                     _tmpWouldBuyAgain = _tmp_1 != 0;
                  }

                  boolean _tmpIsBuffet;
                  if (_cursor.getInt(_cursorIndexOfIsBuffet) != 0) {
                     _tmpIsBuffet = true;
                  } else {
                     _tmpIsBuffet = false;
                  }

                  boolean _tmpCanShowBestBeforeExplainer;
                  if (_cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer) != 0) {
                     _tmpCanShowBestBeforeExplainer = true;
                  } else {
                     _tmpCanShowBestBeforeExplainer = false;
                  }

                  boolean _tmpShowSalesTaxes;
                  if (_cursor.getInt(_cursorIndexOfShowSalesTaxes) != 0) {
                     _tmpShowSalesTaxes = true;
                  } else {
                     _tmpShowSalesTaxes = false;
                  }

                  String _tmpOrderType;
                  if (_cursor.isNull(_cursorIndexOfOrderType)) {
                     _tmpOrderType = null;
                  } else {
                     _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
                  }

                  Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfNeedsSync)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
                  }

                  Boolean _tmpNeedsSync;
                  if (_tmp_2 == null) {
                     _tmpNeedsSync = null;
                  } else {
                     _tmpNeedsSync = _tmp_2 != 0;
                  }

                  boolean _tmpHasCollectionTimeChanged;
                  if (_cursor.getInt(_cursorIndexOfHasCollectionTimeChanged) != 0) {
                     _tmpHasCollectionTimeChanged = true;
                  } else {
                     _tmpHasCollectionTimeChanged = false;
                  }

                  boolean _tmpHasCollectionStateChanged;
                  if (_cursor.getInt(_cursorIndexOfHasCollectionStateChanged) != 0) {
                     _tmpHasCollectionStateChanged = true;
                  } else {
                     _tmpHasCollectionStateChanged = false;
                  }

                  Picture _tmpItemCoverImage;
                  // Cover picture uses the both-NULL test, built whenever either of its columns is
                  // set.
                  if (_cursor.isNull(_cursorIndexOfCurrentUrl) && _cursor.isNull(_cursorIndexOfPictureId)) {
                     _tmpItemCoverImage = null;
                  } else {
                     String _tmpCurrentUrl;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl)) {
                        _tmpCurrentUrl = null;
                     } else {
                        _tmpCurrentUrl = _cursor.getString(_cursorIndexOfCurrentUrl);
                     }

                     String _tmpPictureId;
                     if (_cursor.isNull(_cursorIndexOfPictureId)) {
                        _tmpPictureId = null;
                     } else {
                        _tmpPictureId = _cursor.getString(_cursorIndexOfPictureId);
                     }

                     _tmpItemCoverImage = new Picture(_tmpCurrentUrl, _tmpPictureId);
                  }

                  Picture _tmpItemLogo;
                  if (_cursor.isNull(_cursorIndexOfCurrentUrl_1) && _cursor.isNull(_cursorIndexOfPictureId_1)) {
                     _tmpItemLogo = null;
                  } else {
                     String _tmpCurrentUrl_1;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl_1)) {
                        _tmpCurrentUrl_1 = null;
                     } else {
                        _tmpCurrentUrl_1 = _cursor.getString(_cursorIndexOfCurrentUrl_1);
                     }

                     String _tmpPictureId_1;
                     if (_cursor.isNull(_cursorIndexOfPictureId_1)) {
                        _tmpPictureId_1 = null;
                     } else {
                        _tmpPictureId_1 = _cursor.getString(_cursorIndexOfPictureId_1);
                     }

                     _tmpItemLogo = new Picture(_tmpCurrentUrl_1, _tmpPictureId_1);
                  }

                  PickupInterval _tmpPickupInterval;
                  if (_cursor.isNull(_cursorIndexOfIntervalStart) && _cursor.isNull(_cursorIndexOfIntervalEnd)) {
                     _tmpPickupInterval = null;
                  } else {
                     String _tmpIntervalStart;
                     if (_cursor.isNull(_cursorIndexOfIntervalStart)) {
                        _tmpIntervalStart = null;
                     } else {
                        _tmpIntervalStart = _cursor.getString(_cursorIndexOfIntervalStart);
                     }

                     String _tmpIntervalEnd;
                     if (_cursor.isNull(_cursorIndexOfIntervalEnd)) {
                        _tmpIntervalEnd = null;
                     } else {
                        _tmpIntervalEnd = _cursor.getString(_cursorIndexOfIntervalEnd);
                     }

                     _tmpPickupInterval = new PickupInterval(_tmpIntervalStart, _tmpIntervalEnd);
                  }

                  StoreLocation _tmpPickupLocation;
                  // Same ten-column test for the pickup location as the other two reads.
                  if (!_cursor.isNull(_cursorIndexOfInformation) || !_cursor.isNull(_cursorIndexOfStreetAddress) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCounty) || !_cursor.isNull(_cursorIndexOfPostalCode) || !_cursor.isNull(_cursorIndexOfStateOrProvince) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName) || !_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                     String _tmpInformation;
                     if (_cursor.isNull(_cursorIndexOfInformation)) {
                        _tmpInformation = null;
                     } else {
                        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                     }

                     Address _tmpAddress;
                     if (!_cursor.isNull(_cursorIndexOfStreetAddress) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCounty) || !_cursor.isNull(_cursorIndexOfPostalCode) || !_cursor.isNull(_cursorIndexOfStateOrProvince) || !_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName)) {
                        String _tmpStreetAddress;
                        if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
                           _tmpStreetAddress = null;
                        } else {
                           _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                        }

                        String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                           _tmpCity = null;
                        } else {
                           _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }

                        String _tmpCounty;
                        if (_cursor.isNull(_cursorIndexOfCounty)) {
                           _tmpCounty = null;
                        } else {
                           _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                        }

                        String _tmpPostalCode;
                        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                           _tmpPostalCode = null;
                        } else {
                           _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                        }

                        String _tmpStateOrProvince;
                        if (_cursor.isNull(_cursorIndexOfStateOrProvince)) {
                           _tmpStateOrProvince = null;
                        } else {
                           _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                        }

                        PickupCountry _tmpPickupCountry;
                        if (!_cursor.isNull(_cursorIndexOfIsoCode) || !_cursor.isNull(_cursorIndexOfCountryName)) {
                           String _tmpIsoCode;
                           if (_cursor.isNull(_cursorIndexOfIsoCode)) {
                              _tmpIsoCode = null;
                           } else {
                              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
                           }

                           String _tmpCountryName;
                           if (_cursor.isNull(_cursorIndexOfCountryName)) {
                              _tmpCountryName = null;
                           } else {
                              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                           }

                           _tmpPickupCountry = new PickupCountry(_tmpIsoCode, _tmpCountryName);
                        } else {
                           _tmpPickupCountry = null;
                        }

                        _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpPickupCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                     } else {
                        _tmpAddress = null;
                     }

                     LatLngInfo _tmpLatLngInfo;
                     if (!_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude)) {
                        double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _tmpLatLngInfo = new LatLngInfo(_tmpLatitude, _tmpLongitude);
                     } else {
                        _tmpLatLngInfo = null;
                     }

                     _tmpPickupLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpLatLngInfo);
                  } else {
                     _tmpPickupLocation = null;
                  }

                  Price _tmpPrice;
                  // Base price rule as in the other reads: any of the three columns set builds a
                  // Price.
                  if (!_cursor.isNull(_cursorIndexOfCurrency) || !_cursor.isNull(_cursorIndexOfDecimals) || !_cursor.isNull(_cursorIndexOfMinorUnits)) {
                     String _tmpCurrency;
                     if (_cursor.isNull(_cursorIndexOfCurrency)) {
                        _tmpCurrency = null;
                     } else {
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                     }

                     int _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
                     int _tmpMinorUnits = _cursor.getInt(_cursorIndexOfMinorUnits);
                     _tmpPrice = new Price(_tmpCurrency, _tmpDecimals, _tmpMinorUnits);
                  } else {
                     _tmpPrice = null;
                  }

                  Price _tmpPriceExcludingTaxes;
                  if (!_cursor.isNull(_cursorIndexOfCurrency_1) || !_cursor.isNull(_cursorIndexOfDecimals_1) || !_cursor.isNull(_cursorIndexOfMinorUnits_1)) {
                     String _tmpCurrency_1;
                     if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                        _tmpCurrency_1 = null;
                     } else {
                        _tmpCurrency_1 = _cursor.getString(_cursorIndexOfCurrency_1);
                     }

                     int _tmpDecimals_1 = _cursor.getInt(_cursorIndexOfDecimals_1);
                     int _tmpMinorUnits_1 = _cursor.getInt(_cursorIndexOfMinorUnits_1);
                     _tmpPriceExcludingTaxes = new Price(_tmpCurrency_1, _tmpDecimals_1, _tmpMinorUnits_1);
                  } else {
                     _tmpPriceExcludingTaxes = null;
                  }

                  Price _tmpPriceIncludingTaxes;
                  if (!_cursor.isNull(_cursorIndexOfCurrency_2) || !_cursor.isNull(_cursorIndexOfDecimals_2) || !_cursor.isNull(_cursorIndexOfMinorUnits_2)) {
                     String _tmpCurrency_2;
                     if (_cursor.isNull(_cursorIndexOfCurrency_2)) {
                        _tmpCurrency_2 = null;
                     } else {
                        _tmpCurrency_2 = _cursor.getString(_cursorIndexOfCurrency_2);
                     }

                     int _tmpDecimals_2 = _cursor.getInt(_cursorIndexOfDecimals_2);
                     int _tmpMinorUnits_2 = _cursor.getInt(_cursorIndexOfMinorUnits_2);
                     _tmpPriceIncludingTaxes = new Price(_tmpCurrency_2, _tmpDecimals_2, _tmpMinorUnits_2);
                  } else {
                     _tmpPriceIncludingTaxes = null;
                  }

                  Price _tmpTotalAppliedTaxes;
                  if (!_cursor.isNull(_cursorIndexOfCurrency_3) || !_cursor.isNull(_cursorIndexOfDecimals_3) || !_cursor.isNull(_cursorIndexOfMinorUnits_3)) {
                     String _tmpCurrency_3;
                     if (_cursor.isNull(_cursorIndexOfCurrency_3)) {
                        _tmpCurrency_3 = null;
                     } else {
                        _tmpCurrency_3 = _cursor.getString(_cursorIndexOfCurrency_3);
                     }

                     int _tmpDecimals_3 = _cursor.getInt(_cursorIndexOfDecimals_3);
                     int _tmpMinorUnits_3 = _cursor.getInt(_cursorIndexOfMinorUnits_3);
                     _tmpTotalAppliedTaxes = new Price(_tmpCurrency_3, _tmpDecimals_3, _tmpMinorUnits_3);
                  } else {
                     _tmpTotalAppliedTaxes = null;
                  }

                  PickupInterval _tmpRedeemInterval;
                  if (_cursor.isNull(_cursorIndexOfIntervalStart_1) && _cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                     _tmpRedeemInterval = null;
                  } else {
                     String _tmpIntervalStart_1;
                     if (_cursor.isNull(_cursorIndexOfIntervalStart_1)) {
                        _tmpIntervalStart_1 = null;
                     } else {
                        _tmpIntervalStart_1 = _cursor.getString(_cursorIndexOfIntervalStart_1);
                     }

                     String _tmpIntervalEnd_1;
                     if (_cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                        _tmpIntervalEnd_1 = null;
                     } else {
                        _tmpIntervalEnd_1 = _cursor.getString(_cursorIndexOfIntervalEnd_1);
                     }

                     _tmpRedeemInterval = new PickupInterval(_tmpIntervalStart_1, _tmpIntervalEnd_1);
                  }

                  Picture _tmpStoreLogo;
                  if (_cursor.isNull(_cursorIndexOfCurrentUrl_2) && _cursor.isNull(_cursorIndexOfPictureId_2)) {
                     _tmpStoreLogo = null;
                  } else {
                     String _tmpCurrentUrl_2;
                     if (_cursor.isNull(_cursorIndexOfCurrentUrl_2)) {
                        _tmpCurrentUrl_2 = null;
                     } else {
                        _tmpCurrentUrl_2 = _cursor.getString(_cursorIndexOfCurrentUrl_2);
                     }

                     String _tmpPictureId_2;
                     if (_cursor.isNull(_cursorIndexOfPictureId_2)) {
                        _tmpPictureId_2 = null;
                     } else {
                        _tmpPictureId_2 = _cursor.getString(_cursorIndexOfPictureId_2);
                     }

                     _tmpStoreLogo = new Picture(_tmpCurrentUrl_2, _tmpPictureId_2);
                  }

                  UserAddress _tmpUserAddress;
                  if (!_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfEmail) || !_cursor.isNull(_cursorIndexOfPhoneCountryCode) || !_cursor.isNull(_cursorIndexOfPhone) || !_cursor.isNull(_cursorIndexOfAddress1) || !_cursor.isNull(_cursorIndexOfAddress2) || !_cursor.isNull(_cursorIndexOfCity_1) || !_cursor.isNull(_cursorIndexOfState_1) || !_cursor.isNull(_cursorIndexOfPostalCode_1) || !_cursor.isNull(_cursorIndexOfCountry)) {
                     String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpEmail;
                     if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                     } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     }

                     String _tmpPhoneCountryCode;
                     if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
                        _tmpPhoneCountryCode = null;
                     } else {
                        _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                     }

                     String _tmpPhone;
                     if (_cursor.isNull(_cursorIndexOfPhone)) {
                        _tmpPhone = null;
                     } else {
                        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                     }

                     String _tmpAddress1;
                     if (_cursor.isNull(_cursorIndexOfAddress1)) {
                        _tmpAddress1 = null;
                     } else {
                        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                     }

                     String _tmpAddress2;
                     if (_cursor.isNull(_cursorIndexOfAddress2)) {
                        _tmpAddress2 = null;
                     } else {
                        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                     }

                     String _tmpCity_1;
                     if (_cursor.isNull(_cursorIndexOfCity_1)) {
                        _tmpCity_1 = null;
                     } else {
                        _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                     }

                     String _tmpState_2;
                     if (_cursor.isNull(_cursorIndexOfState_1)) {
                        _tmpState_2 = null;
                     } else {
                        _tmpState_2 = _cursor.getString(_cursorIndexOfState_1);
                     }

                     String _tmpPostalCode_1;
                     if (_cursor.isNull(_cursorIndexOfPostalCode_1)) {
                        _tmpPostalCode_1 = null;
                     } else {
                        _tmpPostalCode_1 = _cursor.getString(_cursorIndexOfPostalCode_1);
                     }

                     String _tmpCountry;
                     if (_cursor.isNull(_cursorIndexOfCountry)) {
                        _tmpCountry = null;
                     } else {
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                     }

                     _tmpUserAddress = new UserAddress(_tmpName, _tmpEmail, _tmpPhoneCountryCode, _tmpPhone, _tmpAddress1, _tmpAddress2, _tmpCity_1, _tmpState_2, _tmpPostalCode_1, _tmpCountry);
                  } else {
                     _tmpUserAddress = null;
                  }

                  // Rows become Orders through the same 38-argument constructor call as in the
                  // other reads.
                  Order _item = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, _tmpPackagingOption_1, _tmpIsRated, _tmpItemCollectionInfo, _tmpItemCoverImage, _tmpItemId, _tmpItemLogo, _tmpItemName, _tmpPickupInterval, _tmpPickupLocation, _tmpPrice, _tmpPriceExcludingTaxes, _tmpPriceIncludingTaxes, _tmpSalesTaxes, _tmpTotalAppliedTaxes, _tmpQuantity, _tmpOverallRating, _tmpReceiptId, _tmpRedeemInterval, _tmpState_1, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpOrderType, _tmpUserAddress, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
                  _result.add(_item);
               }
            } finally {
               // Cursor and statement are given back even if a row throws while being rebuilt.
               _cursor.close();
               _statement.release();
            }

            // Returns the filtered list only after the finally has run.
            return _result;
         }
      }, $completion);
   }

   /**
    * Returns the DAO's converters field unchanged, the same instance every bind and read in this
    * class uses.
    */
   public static Converters access$getConverters$p(OrderDaoImpl $this) {
      return $this.converters;
   }

   /**
    * Returns the DAO's database field unchanged, the one every adapter and query here runs
    * against.
    */
   public static RoomDatabase access$getDatabase$p(OrderDaoImpl $this) {
      return $this.database;
   }

   /**
    * Runs deleteAllAdapter's statement between beginTransaction() and endTransaction(). The
    * Unit.INSTANCE result is set only after setTransactionSuccessful() returns.
    */
   @Override
   public final Object deleteAll(Continuation<? super Unit> $completion) {
      // With true, CoroutinesRoom runs the Callable on the database's transaction dispatcher
      // instead of the query dispatcher; the transaction itself is opened by the beginTransaction
      // call inside.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The statement is obtained before beginTransaction() and given back through release in
            // the finally, after endTransaction(). It is returned even if executeUpdateDelete
            // throws.
            SupportSQLiteStatement _stmt = OrderDaoImpl.this.deleteAllAdapter.acquire();
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // setTransactionSuccessful() follows executeUpdateDelete() only on a normal return.
               // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
               // endTransaction still runs.
               _stmt.executeUpdateDelete();
               OrderDaoImpl.this.database.setTransactionSuccessful();
               // Unit.INSTANCE is the Kotlin no-value result that completes the suspended call.
               result = Unit.INSTANCE;
            } finally {
               // endTransaction commits only when setTransactionSuccessful was called after
               // beginTransaction; otherwise the delete is rolled back.
               OrderDaoImpl.this.database.endTransaction();
               OrderDaoImpl.this.deleteAllAdapter.release(_stmt);
            }

            // The row count from executeUpdateDelete is not kept, so callers cannot tell how many
            // orders were removed.
            return result;
         }
      }, $completion);
   }

   /**
    * The body is OrderDao.DefaultImpls.updateState called with this DAO, run through
    * RoomDatabaseKt.withTransaction. The lambda receives the continuation withTransaction passes
    * in, not $completion directly.
    */
   @Override
   public final Object updateState(String orderId, OrderState state, Continuation $completion) {
      // Runs the interface's default implementation inside a transaction
      return RoomDatabaseKt.withTransaction(this.database, (continuation) -> {
         // The lambda's continuation comes from withTransaction, so any reads and writes the
         // default body makes through this DAO run inside the one transaction and commit or roll
         // back together.
         return OrderDao.DefaultImpls.updateState(this, orderId, state, continuation);
      }, $completion);
   }

   /**
    * Binds orderId at placeholder 1 of deleteByIdAdapter's statement, then runs the same
    * beginTransaction, executeUpdateDelete, setTransactionSuccessful, endTransaction, release
    * sequence as deleteAll.
    */
   @Override
   public final Object deleteById(String orderId, Continuation<? super Unit> $completion) {
      // Writes run on the transaction dispatcher, as in deleteAll.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // Each call takes the adapter's statement and must give it back through release, which
            // the finally below does.
            SupportSQLiteStatement _stmt = OrderDaoImpl.this.deleteByIdAdapter.acquire();
            // A null orderId binds SQL NULL at placeholder 1 rather than throwing.
            if (orderId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, orderId);
            }

            // Binding happens before beginTransaction(), so the transaction covers only running the
            // statement.
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // The number of deleted rows is discarded, so deleting an id that is not stored
               // completes normally.
               _stmt.executeUpdateDelete();
               // Marked successful only after the delete returned, so a failing delete is rolled
               // back by endTransaction.
               OrderDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // endTransaction runs first so the statement goes back only after the transaction
               // is closed.
               OrderDaoImpl.this.database.endTransaction();
               // Releasing the statement lets the adapter reuse it on the next deleteById call.
               OrderDaoImpl.this.deleteByIdAdapter.release(_stmt);
            }

            // Unit.INSTANCE is returned only when the try completed, since a thrown exception
            // skips this line.
            return result;
         }
      }, $completion);
   }

   @Override
   public final Object update(Order order, Continuation<? super Unit> $completion) {
      // The write runs on the transaction dispatcher and its Unit result completes $completion.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // Opened before the adapter acquires its statement, so binding and running both happen
            // inside the transaction.
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // The statement is acquired inside the outer try. handle's own finally releases it
               // even if binding or executeUpdateDelete throws, and this happens before the outer
               // finally runs endTransaction.
               EntityDeletionOrUpdateAdapter adapter = OrderDaoImpl.this.updateOrderAdapter;
               // handle acquires the update statement, binds the Order's 70 values, runs it and
               // returns the changed-row count, which is dropped here; an Order whose id matches
               // no stored receiptId completes normally with nothing changed.
               adapter.handle(order);
               // setTransactionSuccessful is reached only when binding and executeUpdateDelete both
               // complete. If either throws, setTransactionSuccessful is skipped while release and
               // endTransaction still run.
               OrderDaoImpl.this.database.setTransactionSuccessful();
               // Unit.INSTANCE is set only after the commit mark, so any exception earlier leaves
               // result unassigned and propagates.
               result = Unit.INSTANCE;
            } finally {
               // Without setTransactionSuccessful, endTransaction rolls back, so a failed update
               // leaves the row as it was.
               OrderDaoImpl.this.database.endTransaction();
            }

            // Reached only on a normal return from the try.
            return result;
         }
      }, $completion);
   }

   /**
    * The whole list runs between a single beginTransaction() and a single endTransaction().
    * setTransactionSuccessful is reached once, and only if insert returns normally for every order;
    * one failing order means setTransactionSuccessful is skipped for the whole list.
    */
   @Override
   public final Object insertAll(List<Order> orders, Continuation<? super Unit> $completion) {
      // The whole list is written from one Callable on the transaction dispatcher.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // One transaction spans every Order in the list, so the rows are committed together or
            // not at all.
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // insert receives the whole list at once, inside the same transaction.
               OrderDaoImpl.this.insertAllAdapter.insert(orders);
               // Marking success after the whole list means a failure on any Order rolls back the
               // ones written before it.
               OrderDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Commits when marked successful, rolls back otherwise, and then the exception, if
               // any, propagates to the caller.
               OrderDaoImpl.this.database.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   /**
    * Binds the fromOrderState text at placeholder 1 and orderId at placeholder 2 of
    * updateStateAdapter's statement. Whatever executeUpdateDelete returns is handed back as the
    * Integer result.
    */
   @Override
   public final Object setOrderState(String orderId, OrderState state, Continuation<? super Integer> $completion) {
      // The Callable produces an Integer, which becomes the suspended call's result.
      return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
         @Override
         public final Integer call() throws Exception {
            // Binding below happens before beginTransaction, so only the run of the statement is
            // inside the transaction.
            SupportSQLiteStatement _stmt = OrderDaoImpl.this.updateStateAdapter.acquire();
            // The state is converted with the same fromOrderState used by both entity adapters, so
            // this write stays comparable with getActiveOrders' 'ACTIVE' text; a null conversion
            // result binds NULL.
            String _tmp = OrderDaoImpl.this.converters.fromOrderState(state);
            if (_tmp == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, _tmp);
            }

            // orderId fills placeholder 2; a null id binds NULL.
            if (orderId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, orderId);
            }

            // Opened after binding, so a converter failure above leaves no transaction to close
            // but also never reaches the finally that releases the statement.
            OrderDaoImpl.this.database.beginTransaction();

            Integer result;
            try {
               // result is taken from executeUpdateDelete before setTransactionSuccessful is
               // reached. If executeUpdateDelete throws, setTransactionSuccessful is skipped,
               // endTransaction still runs and release still returns the statement, in that order.
               result = _stmt.executeUpdateDelete();
               // Marked successful only after executeUpdateDelete returned its count.
               OrderDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               // Commits when marked, rolls back otherwise, then the statement goes back to the
               // adapter.
               OrderDaoImpl.this.database.endTransaction();
               OrderDaoImpl.this.updateStateAdapter.release(_stmt);
            }

            // The row count reported by executeUpdateDelete, for example 0 when no row matched
            // orderId and 1 when one row did.
            return result;
         }
      }, $completion);
   }

   /**
    * The only method that uses insertOrderAdapter and its INSERT OR REPLACE SQL. The single order
    * goes through insert between beginTransaction() and endTransaction().
    */
   @Override
   public final Object insertOrReplace(Order order, Continuation<? super Unit> $completion) {
      // The single-row write runs on the transaction dispatcher.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // Opened before insert so that acquiring, binding and running the statement all happen
            // inside the transaction.
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // insert receives the single order, inside the transaction.
               OrderDaoImpl.this.insertOrderAdapter.insert(order);
               // Marked successful only after insert returned; a bind or insert failure skips this
               // and the insert is rolled back.
               OrderDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Commits the replaced or new row when marked, otherwise rolls back.
               OrderDaoImpl.this.database.endTransaction();
            }

            // Unit.INSTANCE reaches the caller only when the insert and commit mark both
            // completed.
            return result;
         }
      }, $completion);
   }

   /**
    * Writes a single order through insertAllAdapter's acquire, bind, executeUpdateDelete, release
    * sequence, not through insertOrderAdapter. The INSERT OR REPLACE SQL in this class applies only
    * to insertOrReplace. Conflicts here follow whatever SQL OrderInsertAllAdapter supplies.
    */
   @Override
   public final Object insert(Order order, Continuation<? super Unit> $completion) {
      // Runs on the transaction dispatcher like the other writes.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The transaction is opened before the statement is acquired, so the whole acquire,
            // bind, run and release sequence sits inside it.
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // Same nesting as update: the inner finally returns the statement through release before
               // the outer finally runs endTransaction.
               OrderInsertAllAdapter adapter = OrderDaoImpl.this.insertAllAdapter;
               // The statement is taken from insertAllAdapter and must go back to the same
               // adapter, which the inner finally does.
               SupportSQLiteStatement _stmt = adapter.acquire();
               try {
                  // The Order's values are bound by insertAllAdapter's own bind, so its
                  // placeholder layout decides what this write stores.
                  adapter.bind(_stmt, order);
                  // The affected-row count returned here is not kept.
                  _stmt.executeUpdateDelete();
               } finally {
                  // The inner finally gives the statement back even when bind or the run throws,
                  // before the outer finally closes the transaction.
                  adapter.release(_stmt);
               }
               // Reached only when binding and running both completed, so a failure rolls the
               // write back.
               OrderDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Commits when marked, rolls back otherwise.
               OrderDaoImpl.this.database.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   /**
    * Delegates straight to DefaultImpls with $completion. Unlike updateState, it is not wrapped in
    * RoomDatabaseKt.withTransaction, so its read runs outside a transaction.
    */
   @Override
   public final Object getOrderByIdAndState(String orderId, OrderState state, boolean isBuffet, Continuation<? super Order> $completion) {
      // All arguments, including isBuffet, are forwarded unchanged, and the result is whatever the
      // interface's default body produces for this DAO.
      return OrderDao.DefaultImpls.getOrderByIdAndState(this, orderId, state, isBuffet, $completion);
   }

   /**
    * Writes the sync flag for one order; its bound arguments are the flag and the id, and it
    * returns Unit once the statement has run and the transaction has committed.
    */
   public final Object setSynced(String orderId, boolean needsSync, Continuation<? super Unit> $completion) {
      // Runs on the transaction dispatcher like the other writes.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() throws Exception {
            // The statement is acquired before binding and must go back through release, which the
            // finally below does.
            SupportSQLiteStatement _stmt = OrderDaoImpl.this.setSyncedAdapter.acquire();
            // The flag is a primitive boolean here, so it is always stored as 1 or 0, never NULL:
            // true binds 1L and false binds 0L at placeholder 1.
            _stmt.bindLong(1, needsSync ? 1L : 0L);
            // A null orderId binds NULL at placeholder 2 rather than throwing.
            if (orderId == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, orderId);
            }

            // Opened after both arguments are bound, so the transaction covers only running the
            // statement.
            OrderDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // The number of changed rows is discarded, so an id that is not stored completes
               // normally.
               _stmt.executeUpdateDelete();
               // Marked successful only after the statement ran; a failure skips this and the
               // change is rolled back.
               OrderDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // endTransaction runs before release, so the statement goes back only after the
               // transaction is closed.
               OrderDaoImpl.this.database.endTransaction();
               // Releasing lets setSyncedAdapter reuse the statement on the next call.
               OrderDaoImpl.this.setSyncedAdapter.release(_stmt);
            }

            // Unit.INSTANCE is returned only when the try completed without an exception.
            return result;
         }
      }, $completion);
   }
}
