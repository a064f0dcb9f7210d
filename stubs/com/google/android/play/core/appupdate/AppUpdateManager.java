// Stand-in for Play Core's update manager (Play Store services are not rebuilt): there is never an update.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        // 1 is UPDATE_NOT_AVAILABLE and 0 an unknown install status.
        return new Task<>(new AppUpdateInfo(1, 0), null);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
