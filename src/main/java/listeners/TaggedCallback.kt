/*
 * Bundles several unrelated callback interfaces into one class that holds an untyped target and a
 * case number. Each override casts target to the type its own use expects, so a target of the
 * wrong type fails with a ClassCastException only when that callback fires. Only onActivityResult
 * and accept branch on caseId; the other overrides ignore it. Text edits go to CardView, cursor
 * rows become dropped-event records on an SQLiteEventStore, and a task outcome is copied into a
 * TaskCompletionSource. Resolvable failures launch a resolution flow, and activity results and
 * inset events update specific screens.
 */
package listeners

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.text.Editable
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import orderlist.OrderListAdapter
import app.checkout2.SnackbarBuilder
import util.DisplayUtils as ViewUtils

/**
 * Callback shared by several owners; [caseId] selects the behaviour applied to [target].
 */
public class TaggedCallback(
    @JvmField public val target: Any?,
    @JvmField public val caseId: Int
) :
    AdyenTextInputEditText.Listener,
    io.reactivex.functions.Consumer<Any?>,
    ActivityResultCallback<Any?>,
    OnFailureListener,
    SQLiteEventStore.Function<Any?, Any?>,
    Continuation<Any?, Any?> {
    public override fun onTextChanged(editable: Editable?) {
        // Passes the target, cast to a nullable CardView, and the edited text to CardView.l, so a
        // target of any other type throws here.
        CardView.l(target as CardView?, editable)
    }

    /**
     * Reads the cursor through to its end. Column 0 must hold an int row id and column 1 a string,
     * which may be null. Each row goes to the target's recordLogEventDropped with MESSAGE_TOO_OLD, and the result is
     * always null.
     */
    public override fun apply(cursor: Any?): Any? {
        val eventStore: SQLiteEventStore = target as SQLiteEventStore
        val rowCursor: Cursor = cursor as Cursor
        while (rowCursor.moveToNext()) {
            val rowId: Int = rowCursor.getInt(0)
            val rowValue: String? = rowCursor.getString(1)
            // The int id is widened to Long for the call, rows are handled in cursor order, and
            // the cursor is left open for the caller.
            eventStore.recordLogEventDropped(rowId.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, rowValue)
        }
        return null
    }

    /**
     * Copies the task outcome into the target completion source: a successful task sets the result;
     * otherwise its exception is set, and it must be non-null there or the !! throws.
     */
    public override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource: TaskCompletionSource<Any?> = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            taskCompletionSource.setResult(task.result)
        } else {
            taskCompletionSource.setException(task.exception!!)
        }
        // Returning null means the task built from this continuation carries no value, so callers
        // read the outcome from the completion source instead.
        return null
    }

    /**
     * Only a ResolvableApiException leads to any action: its resolution is launched from the
     * target activity with request code 222, so the answer comes back to that activity under that
     * code. Any other exception, or a SendIntentException from the launch, ends the call with no
     * further action.
     */
    public override fun onFailure(exception: Exception) {
        val activity: Activity = this.target as Activity
        if (exception is ResolvableApiException) {
            try {
                exception.startResolutionForResult(activity, 222)
            } catch (sendException: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * caseId 3 treats the target as PrivacyActivity; every other caseId treats it as
     * OrderListActivity, so an unexpected id falls into the order-list branch.
     */
    public override fun onActivityResult(activityResult: Any?) {
        when (caseId) {
            3 -> {
                val activity: PrivacyActivity =
                    target as PrivacyActivity
                val result: ActivityResult = activityResult as ActivityResult
                // The success snackbar appears only for result code 1338; any other code leaves
                // the privacy screen unchanged.
                if (result.resultCode == 1338) {
                    val snackbarBuilder: SnackbarBuilder = SnackbarBuilder(activity)
                    snackbarBuilder.setMessage(R.string.privacy_request_data_snackbar_success)
                    snackbarBuilder.activity = activity
                    snackbarBuilder.show()
                }
            }
            else -> {
                val activity: OrderListActivity =
                    target as OrderListActivity
                val result: ActivityResult = activityResult as ActivityResult
                val resultCode: Int = result.resultCode
                // Result codes route like this: 123, 130 and 131 fall through to the state update
                // below, 128 takes the rating path and returns, and any other code returns with no
                // change. For example, code 130 with orderId and orderState extras updates that
                // order's state.
                if (resultCode != 123) {
                    if (resultCode == 128) {
                        val data: Intent? = result.data
                        if (data == null || !data.hasExtra("orderId")) {
                            return
                        }
                        val orderId: String? = data.getStringExtra("orderId")
                        // A missing overallRating extra reads as 0, so the adapter then gets a
                        // rating of 0.
                        val rating: Int = data.getIntExtra("overallRating", 0)
                        val adapter: OrderListAdapter = activity.adapter
                        // orderId must hold a non-null string; hasExtra alone does not ensure
                        // that, and a null value makes !! throw.
                        adapter.updateOrder(orderId!!, rating)
                        return
                    }
                    if (resultCode != 130 && resultCode != 131) {
                        return
                    }
                }
                val data: Intent? = result.data
                if (data != null) {
                    if (data.hasExtra("orderId")) {
                        val orderId: String? = data.getStringExtra("orderId")
                        // orderState must be present and be an OrderState; a missing extra yields
                        // null, and the cast to the non-null type then throws.
                        val orderState: OrderState = data
                            .getSerializableExtra("orderState") as OrderState
                        val adapter: OrderListAdapter = activity.adapter
                        adapter.updateOrder(orderId!!, state = orderState)
                    }
                }
            }
        }
    }

    /**
     * caseId 1 handles PhoneExplanationActivity; any other value handles BucketBrowserActivity.
     */
    public override fun accept(insetsEvent: Any?) {
        when (caseId) {
            1 -> {
                val activity: PhoneExplanationActivity =
                    target as PhoneExplanationActivity
                val event: BaseActivity.Event =
                    insetsEvent as BaseActivity.Event
                val phoneButton: Button = activity.binding.btnNegative
                ViewUtils.setBottomMargin(phoneButton, event.bottomMargin)
            }
            else -> {
                val activity: BucketBrowserActivity =
                    target as BucketBrowserActivity
                val event: BaseActivity.Event =
                    insetsEvent as BaseActivity.Event
                val bucketList: RecyclerView = activity.findCachedViewById(R.id.rvView) as RecyclerView
                val paddingLeft: Int = bucketList.paddingLeft
                val paddingRight: Int = bucketList.paddingRight
                // Left and right padding are kept, any top padding is replaced by 0, and the
                // bottom padding takes the inset event's bottom value.
                bucketList
                    .setPadding(paddingLeft, 0, paddingRight, event.bottom)
            }
        }
    }
}
