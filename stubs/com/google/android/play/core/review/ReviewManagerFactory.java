// Stand-in for Play Core's review manager factory (Play Store services are not rebuilt).
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
