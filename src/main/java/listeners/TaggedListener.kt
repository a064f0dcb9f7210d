/*
 * Gathers many unrelated listener interfaces into one class that holds an untyped target and a
 * case number, and each method casts target to the type its own caller uses. Only accept and
 * onSuccess branch on caseId. One method turns a registration response Bundle into a token or an
 * IOException. Others load client metrics, register breadcrumb handlers on an analytics proxy,
 * apply window insets to several screens, react to app update info and store review info in a
 * fragment. Endpoint and text-change calls are forwarded to library helpers. Apart from the two
 * constructor fields, the class keeps no state of its own.
 */
package listeners

import android.animation.ValueAnimator
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.getBottomNavViewHeight
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.customview.BottomFadingScrollView
import com.appboy.Appboy
import com.appboy.IAppboyEndpointProvider
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.Task
import com.google.firebase.crashlytics.internal.analytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import app.databinding.ItemViewBinding
import extensions.setMargins
import ordersections.AppReviewFragment
import tabs.BottomPaddingAnimatorListener
import tabs.TabFragment
import settings.Preferences
import update.UpdateScreen
import util.DisplayUtils as ViewUtils
import java.io.IOException

/**
 * Listener shared by several owners; [caseId] selects the behaviour applied to [target].
 */
public class TaggedListener(
    @JvmField public val target: Any?,
    @JvmField public val caseId: Int
) :
    AdyenTextInputEditText.Listener,
    OnSuccessListener<Any?>,
    io.reactivex.functions.Consumer<Any?>,
    OnCompleteListener<Any?>,
    IAppboyEndpointProvider,
    SynchronizationGuard.CriticalSection<Any?>,
    BreadcrumbSource<Any?>,
    Continuation<Any?, Any?> {
    /**
     * The target must be a ClientHealthMetricsStore; its loadClientMetrics() result is returned unchanged.
     */
    public override fun execute(): Any? {
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    public override fun registerBreadcrumbHandler(listener: BreadcrumbHandler<Any?>) {
        val provider: AnalyticsDeferredProxy<Any?> = target as AnalyticsDeferredProxy<Any?>
        // The type check and both calls run under the provider's lock. This keeps them atomic with
        // respect to other code that also synchronizes on the provider. When provider.breadcrumbSource is an
        // DisabledBreadcrumbSource, the listener is stored in provider.breadcrumbHandlerList as well as being passed to provider.breadcrumbSource.
        synchronized(provider) {
            if (provider.breadcrumbSource is DisabledBreadcrumbSource<*>) {
                provider.breadcrumbHandlerList.add(listener)
            }
            provider.breadcrumbSource.registerBreadcrumbHandler(listener)
        }
    }

    /**
     * Maps the task's Bundle to a string or an IOException, checking keys in a fixed order:
     * registration_id wins over unregistered, which wins over error. getResult with IOException
     * rethrows an IOException that failed the task as is, and a null bundle counts as
     * SERVICE_NOT_AVAILABLE.
     */
    public override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val result: Bundle? = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId: String? = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered: String? = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error: String? = result.getString("error")
        // Only the exact error RST becomes INSTANCE_ID_RESET. Any other non-null error string
        // becomes the exception message unchanged; for example, error X gives IOException("X").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // This point is reached only when none of the three keys is present. The whole bundle is
        // logged with a fresh Throwable so the log carries a stack trace, then the same
        // SERVICE_NOT_AVAILABLE as for a null bundle is thrown.
        val tag: String = "FirebaseMessaging"
        val throwable: Throwable = Throwable()
        val sb: java.lang.StringBuilder = java.lang.StringBuilder()
        sb.append("Unexpected response: ")
        sb.append(result)
        Log.w(tag, sb.toString(), throwable)
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * caseId picks the screen: 2 is HowDoesItWorkActivity, 3 ItemViewActivity, 4
     * EmailAccessActivity, 5 OptInActivity and 7 TabFragment. Any other value, including 1 and 6,
     * is treated as EmailExplanationActivity.
     */
    public override fun accept(insetsEvent: Any?) {
        when (caseId) {
            2 -> {
                val activity: HowDoesItWorkActivity =
                    target as HowDoesItWorkActivity
                val event: BaseActivity.Event = insetsEvent as BaseActivity.Event
                val toolbar: ConstraintLayout = (activity.findCachedViewById(R.id.toolbar)) as ConstraintLayout
                val toolbarParams: ViewGroup.LayoutParams = toolbar.layoutParams
                // The height is 65 dp, as converted by dpToPx, plus the top inset; if dpToPx(65)
                // returns 195 and the top inset is 72, the toolbar becomes 267 px high.
                // requestLayout then applies the new height.
                toolbarParams.height = ViewUtils.dpToPx(65) + event.top
                toolbar.requestLayout()
                // The scroll view's params must be MarginLayoutParams, or the cast throws; its
                // bottom margin is set in place to the inset event's bottom value.
                val scrollParams: ViewGroup.LayoutParams = ((activity
                    .findCachedViewById(R.id.scrollView)) as BottomFadingScrollView).layoutParams
                (scrollParams as ViewGroup.MarginLayoutParams).bottomMargin = event.bottom
            }
            3 -> {
                val activity: ItemViewActivity =
                    target as ItemViewActivity
                val event: BaseActivity.Event = insetsEvent as BaseActivity.Event
                val itemBinding: ItemViewBinding =
                    activity.binding
                val ibBackContainer: LinearLayout =
                    itemBinding.ibBackContainer
                // The back, favorite and share containers and the top store name all get the same
                // top margin, while the positive button gets the bottom margin.
                ibBackContainer.setMargins(top = event.topMargin)
                val ibFavoriteContainer: LinearLayout = itemBinding.ibFavoriteContainer
                ibFavoriteContainer.setMargins(top = event.topMargin)
                val ibShareContainer: LinearLayout = itemBinding.ibShareContainer
                ibShareContainer.setMargins(top = event.topMargin)
                val tvStoreNameTop: TextView = itemBinding.tvStoreNameTop
                tvStoreNameTop.setMargins(top = event.topMargin)
                val btnPositive: Button =
                    itemBinding.btnPositive
                ViewUtils.setBottomMargin(btnPositive, event.bottomMargin)
            }
            4 -> {
                val activity: EmailAccessActivity =
                    target as EmailAccessActivity
                val event: BaseActivity.Event = insetsEvent as BaseActivity.Event
                // binding is nullable here and must already be set when insets arrive, or !!
                // throws; the same holds in the OptInActivity branch.
                val header: ConstraintLayout =
                    activity.binding!!.header
                ViewUtils.setTopMargin(header, event.topMargin)
                val content: ScrollView =
                    activity.binding!!.content
                ViewUtils.setBottomMargin(content, event.bottomMargin)
            }
            5 -> {
                val activity: OptInActivity =
                    target as OptInActivity
                val event: BaseActivity.Event = insetsEvent as BaseActivity.Event
                val btnClose: ImageView = activity.binding!!.btnClose
                ViewUtils.setTopMargin(btnClose, event.topMargin)
                val graphics: ConstraintLayout =
                    activity.binding!!.graphics
                ViewUtils.setTopMargin(graphics, event.topMargin)
                val btnNegative: Button =
                    activity.binding!!.btnNegative
                ViewUtils.setBottomMargin(btnNegative, event.bottomMargin)
            }
            7 -> {
                val fragment: TabFragment =
                    target as TabFragment
                val event: BaseActivity.Event = insetsEvent as BaseActivity.Event
                val bottomInset: Int = event.bottom
                val mainActivity: MainActivity = fragment.mainActivity
                // The target bottom padding is the bottom navigation height plus the bottom inset;
                // for example, 56 + 24 gives 80.
                val targetPadding: Int = mainActivity.getBottomNavigation().getBottomNavViewHeight() + bottomInset
                val topInset: Int = event.top
                // The animation runs from the view's current bottom padding to that target over
                // 420 ms. requireView throws if the fragment has no view yet.
                val values = IntArray(2)
                val binding: View = fragment.requireView()
                values[0] = binding.paddingBottom
                values[1] = targetPadding
                val animator: ValueAnimator = ValueAnimator.ofInt(*values)
                animator.duration = 420L
                // The listener gets the fragment and the top inset; the bottom value reaches the
                // fragment only through the animated values.
                animator.addUpdateListener(BottomPaddingAnimatorListener(fragment, topInset))
                animator.start()
            }
            else -> {
                val activity: EmailExplanationActivity =
                    target as EmailExplanationActivity
                val event: BaseActivity.Event = insetsEvent as BaseActivity.Event
                val btnNegative: Button =
                    activity.binding.btnNegative
                ViewUtils.setBottomMargin(btnNegative, event.bottomMargin)
            }
        }
    }

    /**
     * caseId 1 treats the target as BaseActivity and may start an update flow; every other value
     * treats it as UpdateScreen and only checks the install status.
     */
    public override fun onSuccess(applicationStateEvent: Any?) {
        when (caseId) {
            1 -> {
                val activity: BaseActivity =
                    target as BaseActivity
                val updateInfo: AppUpdateInfo = applicationStateEvent as AppUpdateInfo
                // Google Play answered, so the order screen may invite a review there.
                Preferences.appsettings.edit().putBoolean("_googlePlayAvailable", true).apply()
                // startUpdateFlowForResult is called only when updateAvailability is 3, using request code 1268.
                // A failure to send the intent is printed, not rethrown.
                if (updateInfo.updateAvailability() == 3) {
                    try {
                        activity
                            .updateManager
                            .startUpdateFlowForResult(updateInfo, 1, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val screen: UpdateScreen =
                    target as UpdateScreen
                val updateInfo: AppUpdateInfo = applicationStateEvent as AppUpdateInfo
                // onUpdateDownloaded runs only when installStatus is 11; every other value is
                // ignored.
                if (updateInfo.installStatus() == 11) {
                    screen.onUpdateDownloaded()
                }
            }
        }
    }

    public override fun getApiEndpoint(uri: Uri?): Uri? {
        // Forwards the target, cast to a nullable String, and the uri to Appboy.s, and returns
        // whatever that call gives.
        return Appboy.s(target as String?, uri)
    }

    public override fun onComplete(request: Task<Any?>) {
        val fragment: AppReviewFragment = target as AppReviewFragment
        // When the request failed, reviewInfo is left untouched, so any earlier value stays in place.
        if (request.isSuccessful) {
            // The successful result must be a ReviewInfo, or the cast throws a ClassCastException.
            val reviewInfo: ReviewInfo = request.result as ReviewInfo
            fragment.reviewInfo = reviewInfo
        }
    }

    public override fun onTextChanged(editable: Editable?) {
        // This has the same forwarding shape as the text listener in TaggedCallback, but the call
        // goes through CardView.h instead.
        CardView.h(target as CardView?, editable)
    }
}
