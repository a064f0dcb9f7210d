package app.discover;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import x7.t_2;

public final class DetectorTouchListener implements View.OnTouchListener {
  public final CarouselView view;

  public DetectorTouchListener(CarouselView view) {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    GestureDetector detector = this.view.mDetector;
    // With mDetector unset this always throws; throw null raises NullPointerException if t_2.v
    // returns.
    if (detector == null) {
      t_2.v("mDetector");
      throw null;
    }
    return detector.onTouchEvent(event);
  }
}
