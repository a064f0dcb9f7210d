/*
 * Immutable holder for three large icon buttons and the binding of an included layout, filled once
 * by the constructor and read through public fields.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LargeIconButton;

import includes.IncludedLayoutBinding;

public final class IconButtonGroup {
   public final LargeIconButton firstButton;
   /**
    * A nested binding for the included layout, not a view.
    */
   public final IncludedLayoutBinding includedLayout;
   public final LargeIconButton secondButton;
   public final LargeIconButton thirdButton;

   public IconButtonGroup(ConstraintLayout root, LargeIconButton firstButton, LargeIconButton secondButton, LargeIconButton thirdButton, IncludedLayoutBinding includedLayout) {
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.includedLayout = includedLayout;
   }
}
