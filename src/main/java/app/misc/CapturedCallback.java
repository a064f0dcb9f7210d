/*
 * Serves as six different callbacks in one class: each interface method casts the two captured
 * values to the types its own role needs, so an instance only works for the callback it was built
 * for and any other method would fail its casts. The roles are forwarding MBWay field edits,
 * turning a 401 into a token refresh followed by a retry, choosing between an in-app update and
 * the next screen, recording a Remote Config fetch outcome, writing a config container to storage,
 * and finishing an intent service task.
 */
package app.misc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.Editable;

import network.ApiClient;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.mbway.MBWayView;
import com.app.tgtg.model.remote.RefreshToken;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.concurrent.Callable;

import base.BaseActivity;

import mapping.ResultMapper;

import operators.ChainedResult;
import operators.ErrorResult;

import retrofit2.Call;

import retrofit2.HttpException;

import retry.RetryDelegate;

import session.SessionManager;

public final class CapturedCallback implements
    AdyenTextInputEditText.Listener,
    ResultMapper,
    OnSuccessListener,
    Callable,
    Continuation,
    OnCompleteListener {
    /**
     * Per role: the MBWay view, the call to resume, the activity, the fetch handler, the cache
     * client or the service.
     */
    public final Object captured;
    /**
     * Per role: the text layout, the request context, the follow-up intent, the fetch time, the
     * config container or the intent to finish.
     */
    public final Object extra;

    public CapturedCallback(Object captured, Object extra) {
        this.captured = captured;
        this.extra = extra;
    }

    @Override
    public final void onTextChanged(Editable s) {
        MBWayView.a((MBWayView) captured, (TextInputLayout) extra, s);
    }

    @Override
    public final Object apply(Object obj) {
        Call leftObj = (Call) captured;
        Context requestContext = (Context) extra;
        Throwable throwable = (Throwable) obj;
        // These checks throw before any branching, so a null call, context or throwable never
        // reaches the 401 test.
        Intrinsics.checkNotNullParameter(leftObj, "$toBeResumed");
        Intrinsics.checkNotNullParameter(requestContext, "$context");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // On 401 the auth token is refreshed and the original call is resumed
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            // The shared ApiClient is created on first use and reused after that.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient(true);
            }
            ApiClient apiProvider = ApiClient.instance;
            Intrinsics.checkNotNull(apiProvider);
            RefreshToken token = new RefreshToken();
            String refreshToken = SessionManager.sessionStore.read();
            // With no stored refresh token this check throws, so the failure surfaces as an
            // exception rather than as an ErrorResult.
            Intrinsics.checkNotNull(refreshToken);
            Call refreshCall = apiProvider.api.refreshAuthTokenCall(token.setToken(refreshToken));
            // The refresh call is chained first; RetryDelegate holds the original call and context
            // so that call can be resumed after the refresh.
            return new ChainedResult<>(refreshCall, new RetryDelegate(leftObj, requestContext, 5));
        } else {
            // Any other failure, including non-401 HTTP errors, is passed on unchanged.
            return new ErrorResult<>(throwable);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseActivity activity = (BaseActivity) captured;
        Intent intent = (Intent) extra;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(intent, "$intent");
        // 2 is UpdateAvailability.UPDATE_AVAILABLE and 1 is AppUpdateType.IMMEDIATE, so only an
        // available update that allows the immediate flow is offered.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            try {
                AppUpdateManager updateManager = activity.updateManager;
                if (updateManager == null) {
                    // An unset updateManager throws here; that exception is not
                    // SendIntentException, so it escapes instead of falling through to
                    // startActivity.
                    Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                    throw null;
                }
                updateManager.startUpdateFlowForResult(updateInfo, 1, activity, 1268);
                // Once the update flow starts, the activity stays open and the intent is not
                // launched.
                return;
            } catch (IntentSender.SendIntentException ignored) {}
        }
        // Reached when no immediate update applies or starting the flow threw SendIntentException;
        // the activity moves on and finishes itself.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) captured;
        Date fetchTime = (Date) extra;
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        // last_fetch_status: -1 success, 1 failure, 2 throttled
        if (task.isSuccessful()) {
            ConfigMetadataClient metadata = fetchHandler.frcMetadata;
            // Each write to the metadata preferences is made while holding metadata.frcInfoLock.
            synchronized (metadata.frcInfoLock) {
                // Success stores both the status and the fetch time taken from extra in a single
                // edit.
                metadata.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception records nothing, leaving the previous status in
            // place.
            if (exception != null) {
                // Failures store only the status; last_fetch_time_in_millis changes only on
                // success.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The task is returned as it is, so later continuations see the same result.
        return task;
    }

    @Override
    public final Object call() {
        ConfigCacheClient cacheClient = (ConfigCacheClient) captured;
        ConfigContainer container = (ConfigContainer) extra;
        // The write happens only when the Callable is invoked, and its result is returned as is.
        return cacheClient.storageClient.write(container);
    }

    /**
     * Finishes the service task for the intent whenever the task completes, whether it succeeded
     * or failed.
     */
    @Override
    public final void onComplete(Task task) {
        ((EnhancedIntentService) captured).finishTask((Intent) extra);
    }
}
