package app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

import callback.ActionConsumer;

import discover.DiscoverFragment;

public final class AnimatorAlphaConsumer implements ActionConsumer {
  // Selects which of the two animator callbacks this instance runs.
  public final int kind;
  public final DiscoverFragment fragment;

  @Override
  public final void accept(Object p0) {
    switch (kind) {
      case 0:
        {
          // Hide the list, restore its alpha and report that it is hidden.
          View listForVisibility = (RecyclerView) fragment.findCachedViewById(R.id.itemList);
          // Each lookup is null-checked, so a missing view skips only that step.
          if (listForVisibility != null) {
            listForVisibility.setVisibility(View.GONE);
          }
          // Alpha goes back to 1 only after the list is hidden, so the reset is never seen.
          View listForAlpha = (RecyclerView) fragment.findCachedViewById(R.id.itemList);
          if (listForAlpha != null) {
            listForAlpha.setAlpha(1.0F);
          }
          // Cleared before the hidden event is sent.
          fragment.isAnimating = false;
          fragment.getViewModel().listHiddenEvent.setValue(Boolean.TRUE);
          return;
        }
      default:
        {
          // Show the error view fully transparent so it can be faded in.
          View errorForAlpha = (LinearLayout) fragment.findCachedViewById(R.id.errorView);
          if (errorForAlpha != null) {
            errorForAlpha.setAlpha(0.0F);
          }
          // Made visible only after alpha is zero, so the error view never flashes opaque.
          View errorForVisibility = (LinearLayout) fragment.findCachedViewById(R.id.errorView);
          if (errorForVisibility != null) {
            errorForVisibility.setVisibility(View.VISIBLE);
          }
          return;
        }
    }
  }

  public AnimatorAlphaConsumer(DiscoverFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }
}
