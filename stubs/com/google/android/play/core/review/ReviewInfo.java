// Stand-in for Play Core's review info (Play Store services are not rebuilt).
package com.google.android.play.core.review;

public class ReviewInfo {}
