/*
 * Abstract data binding for a scrolling layout of three menu item views plus an included layout,
 * whose nested binding is exposed as includedLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

import includes.IncludedLayoutBinding;

public abstract class MenuItemsBinding extends ViewDataBinding {
   public static final int FLAGS_DEFAULT;
   public final IncludedLayoutBinding includedLayout;
   public final MenuItemView firstMenuItem;
   public final MenuItemView secondMenuItem;
   public final ScrollView scrollView;
   public final MenuItemView thirdMenuItem;

   static {
      FLAGS_DEFAULT = 0;
   }

   public MenuItemsBinding(Object bindingComponent, View root, MenuItemView firstMenuItem, MenuItemView secondMenuItem, MenuItemView thirdMenuItem, ScrollView scrollView, IncludedLayoutBinding includedLayout) {
      // Passing 0 registers no observed local fields; each view arrives already located and is
      // only stored, so concrete subclasses must supply them.
      super(bindingComponent, root, 0);
      this.firstMenuItem = firstMenuItem;
      this.secondMenuItem = secondMenuItem;
      this.thirdMenuItem = thirdMenuItem;
      this.scrollView = scrollView;
      this.includedLayout = includedLayout;
   }
}
