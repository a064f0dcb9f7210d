// Stand-in for Play Core's completion listener (Play Store services are not rebuilt).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
