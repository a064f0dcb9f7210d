// Stand-in for Play Core's success listener (Play Store services are not rebuilt).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
