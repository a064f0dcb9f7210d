package app.discover;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DetectorTouchListener implements View.OnTouchListener {
  public final CarouselView view;

  public DetectorTouchListener(CarouselView view) {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    GestureDetector detector = this.view.mDetector;
    // With mDetector unset this always throws; throw null raises NullPointerException if the call
    // returns.
    if (detector == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mDetector");
      throw null;
    }
    return detector.onTouchEvent(event);
  }
}
