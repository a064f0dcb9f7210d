/*
 * Ignores the accepted value and sets the view's background to a selected favorite drawable: the
 * selected star for kind 0, and the active white heart for any other kind.
 */
package app.discover;

import android.view.View;

import com.app.tgtg.R;

import callback.ActionConsumer;

public final class FavoriteAnimatorConsumer implements ActionConsumer {
  // Selects which selected-state drawable is applied.
  public final int kind;
  public final View view;

  public FavoriteAnimatorConsumer(View view, int kind) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public final void accept(Object p0) {
    switch (kind) {
      case 0:
        {
          view.setBackgroundResource(R.drawable.star_selected);
          return;
        }
      default:
        {
          view.setBackgroundResource(R.drawable.ic_heart_white_active);
          return;
        }
    }
  }
}
