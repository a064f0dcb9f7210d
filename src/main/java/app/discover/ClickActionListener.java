/*
 * Handles taps for two rating widgets, chosen by kind. Kind 0 turns a TextView button green with
 * white text, disables it and notifies a DiscoverRatingCard. Any other kind toggles a
 * HappyRatingTagView and keeps the RatingBottomSheet's selected reason keys in step with its
 * checked state.
 */
package app.discover;

import android.view.View;
import android.widget.TextView;

import app.checkout2.RatingBottomSheet;
import app.checkout2.HappyRatingTagView;

import com.app.tgtg.R;

import androidx.core.content.ContextCompat;

public final class ClickActionListener implements View.OnClickListener {
  // Selects which of the two click handlers this instance runs.
  public final int kind;

  public final View view;

  public final Object target;

  public ClickActionListener(View view, Object target, int kind) {
    this.kind = kind;
    this.view = view;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    // Kind 0 expects a TextView with a DiscoverRatingCard. Any other kind expects a
    // HappyRatingTagView with a RatingBottomSheet. Other pairings throw ClassCastException.
    switch (kind) {
      case 0:
        {
          TextView button = (TextView) view;
          DiscoverRatingCard ratingView = (DiscoverRatingCard) target;
          button.setBackground(button.getContext().getDrawable(R.drawable.round_corners_button_green));
          button.setTextColor(ContextCompat.getColor(button.getContext(), android.R.color.white));
          // Once clicks are disabled the button dispatches no more taps, so onClicked runs only
          // once for it.
          button.setClickable(false);
          ratingView.onClicked();
          ratingView.setActive(false);
          return;
        }
      default:
        {
          HappyRatingTagView reasonView = (HappyRatingTagView) view;
          RatingBottomSheet fragment = (RatingBottomSheet) target;
          // The state is flipped first, so the check below reads the new value: going from
          // unchecked to checked adds the reason key, and the reverse removes it.
          reasonView.setChecked(!reasonView.getChecked());
          if (reasonView.getChecked()) {
            fragment.getSelectedReasons().add(reasonView.getReason().key);
          } else {
            fragment.getSelectedReasons().remove(reasonView.getReason().key);
          }
          return;
        }
    }
  }
}
