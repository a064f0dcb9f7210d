/*
 * Ignores the accepted value and runs one of two callbacks on a DiscoverFragment, chosen by kind.
 * Kind 0 tells the fragment's AnimationCallbacks, if set, that an animation finished. Any other
 * kind makes the item list visible at zero alpha so it can be faded in.
 */
package app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import animation.AnimationCallbacks;

import com.app.tgtg.R;

import callback.ActionConsumer;

import discover.DiscoverFragment;

public final class AnimatorEndConsumer implements ActionConsumer {
  // Selects which of the two animator callbacks this instance runs.
  public final int kind;
  public final DiscoverFragment fragment;

  @Override
  public final void accept(Object p0) {
    switch (kind) {
      case 0:
        {
          AnimationCallbacks callbacks = fragment.animationCallbacks;
          if (callbacks != null) {
            callbacks.onAnimationFinished();
          }
          return;
        }
      default:
        {
          ((RecyclerView) fragment.findCachedViewById(R.id.itemList)).setAlpha(0.0F);
          ((RecyclerView) fragment.findCachedViewById(R.id.itemList)).setVisibility(View.VISIBLE);
          return;
        }
    }
  }

  public AnimatorEndConsumer(DiscoverFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }
}
