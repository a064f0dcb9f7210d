/*
 * Four untyped slots serve two unrelated callbacks, and each method casts them to its own roles.
 * onGooglePayResult reads an amount holder, a Price, a PaymentFragment and a GooglePayClient. On
 * success it builds a final-price transaction, hides loading, checks that the manifest declares
 * GooglePayActivity with the transparent theme, and hands the request to a ConfigurationCallback
 * to continue. apply reads an event store, an SQL query, a metadata map and a ClientMetrics
 * builder, runs the query and turns the cursor into ClientMetrics.
 */
package app.checkout;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.payment.Price;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.ConfigurationCallback;
import com.braintreepayments.api.GooglePayActivity;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.GooglePayRequestPaymentCallback;
import com.braintreepayments.api.ManifestValidator;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientMetricsCursorFunction;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wallet.TransactionInfo;

import app.checkout2.LoadingPopup;

import java.util.Map;
import java.util.Objects;

// Shared callback holder: the Google Pay result handler and a database query function use the same four slots.
public final class GooglePayRequestCallback implements SQLiteEventStore.Function {
    /**
     * The slots are untyped, so a slot passed in the wrong role throws a ClassCastException only
     * when the method casts it.
     */
    public final Object value;
    public final Object price;
    public final Object host;
    public final Object request;

    /**
     * When success is false, only handlePaymentFailure runs and no request is built.
     */
    public final void onGooglePayResult(boolean success, Exception error) {
        kotlin.jvm.internal.Ref.ObjectRef value = (kotlin.jvm.internal.Ref.ObjectRef)this.value;
        Price price = (Price)this.price;
        PaymentFragment fragment = (PaymentFragment)this.host;
        GooglePayClient googlePayClient = (GooglePayClient)this.request;

        if (success) {
            GooglePayRequest request = new GooglePayRequest();
            TransactionInfo info = new TransactionInfo();
            // The total is the string form of value.element and the currency comes from the price. Both
            // must be set for the checks below to pass.
            info.totalPrice = String.valueOf(value.element);
            // Status 3 is the final-price case. String.valueOf never returns null, so the non-null
            // checks below on totalPrice pass. For example, an element of 12.5 gives "12.5".
            info.totalPriceStatus = 3;
            String currency = price.getCurrency();
            // A null currency throws here, before currencyCode is set and before the Preconditions
            // check runs.
            kotlin.jvm.internal.Intrinsics.checkNotNull(currency);
            info.currencyCode = currency;
            Preconditions.checkNotNull(currency, "currencyCode must be set!");
            // The switch lets statuses 1 and 3 through, requires a price for 2, and throws
            // IllegalArgumentException for any other value.
            switch (info.totalPriceStatus) {
                case 1:
                    break;
                case 2:
                    Preconditions.checkNotNull(info.totalPrice, "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!");
                    break;
                case 3:
                    break;
                default:
                    throw new IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!");
            }
            if (info.totalPriceStatus == 3) {
                Preconditions.checkNotNull(info.totalPrice, "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!");
            }
            request.transactionInfo = info;
            // Loading is hidden before the payment sheet flow starts.
            LoadingPopup loadingPopup = fragment.loadingPopup;
            if (loadingPopup != null) {
                loadingPopup.hideLoading();
            }
            FragmentActivity activity = fragment.requireActivity();
            // The callback is used both for the early errors below and inside
            // ConfigurationCallback.
            GooglePayRequestPaymentCallback callback = new GooglePayRequestPaymentCallback(googlePayClient);
            googlePayClient.braintreeClient.sendAnalyticsEvent("google-payment.selected");
            BraintreeClient client = googlePayClient.braintreeClient;
            ManifestValidator config = client.manifestValidator;
            Context context = client.applicationContext;
            // A missing manifest validator throws here, before the package lookup.
            Objects.requireNonNull(config);

            // GooglePayActivity must be declared in the manifest with the transparent theme
            boolean found = false;
            try {
                // Flag 1 is PackageManager.GET_ACTIVITIES, which fills the activities array.
                // Without it, the array is null and found stays false.
                ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).activities;
                if (activities != null) {
                    for (ActivityInfo activityInfo : activities) {
                        // The loop stops at the first entry with GooglePayActivity's class name.
                        // found becomes true only if that entry also has the transparent theme, so
                        // a name match with another theme ends the loop with found false.
                        if (!activityInfo.name.equals(GooglePayActivity.class.getName())) continue;
                        if (activityInfo.getThemeResource() == R.style.bt_transparent_activity) {
                            found = true;
                        }
                        break;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException ignored) {}
            if (!found) {
                // Each early error is sent to the callback and also logged as a failed analytics
                // event.
                callback.onResult(new BraintreeException("GooglePayActivity was not found in the Android manifest, or did not have a theme of R.style.bt_transparent_activity"));
                googlePayClient.braintreeClient.sendAnalyticsEvent("google-payment.failed");
            } else if (request.transactionInfo == null) {
                callback.onResult(new BraintreeException("Cannot pass null TransactionInfo to requestPayment"));
                googlePayClient.braintreeClient.sendAnalyticsEvent("google-payment.failed");
            } else {
                googlePayClient.braintreeClient.getConfiguration(new ConfigurationCallback(googlePayClient, callback, request, activity));
            }

            // When an error accompanies a success result, handlePaymentFailure runs after the
            // request has already been started.
            if (error != null) {
                fragment.handlePaymentFailure();
            }
        } else {
            fragment.handlePaymentFailure();
        }
    }

    @Override
    public final Object apply(Object message) {
        SQLiteEventStore store = (SQLiteEventStore)this.value;
        String query = (String)this.price;
        Map metadata = (Map)this.host;
        ClientMetrics.Builder builder = (ClientMetrics.Builder)this.request;
        SQLiteDatabase database = (SQLiteDatabase)message;
        Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
        Objects.requireNonNull(store);
        return (ClientMetrics)SQLiteEventStore.tryWithCursor(database.rawQuery(query, new String[0]), new ClientMetricsCursorFunction(store, metadata, builder));
    }

    /**
     * The argument order fixes the roles: (amount holder, price, fragment, client) for
     * onGooglePayResult, or (store, query, metadata, builder) for apply.
     */
    public GooglePayRequestCallback(Object value, Object price, Object host, Object request) {
        this.value = value;
        this.price = price;
        this.host = host;
        this.request = request;
    }
}
