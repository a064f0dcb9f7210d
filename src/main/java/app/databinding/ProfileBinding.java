/*
 * Gives the profile screen typed references to the views of the profile layout. The static inflate
 * builds the layout unattached, and the constructor looks up the toolbar include, the MenuItemView
 * rows and the version text once each. The toolbar is wrapped in an IncludedLayoutBinding. The
 * caller attaches getRoot() to its container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

import includes.IncludedLayoutBinding;

/** View binding of layout profile. */
public final class ProfileBinding {
   private final View root;
   public final IncludedLayoutBinding toolbar;
   public final MenuItemView nameItem;
   public final MenuItemView emailItem;
   public final MenuItemView phoneItem;
   public final MenuItemView countryItem;
   public final MenuItemView paymentItem;
   public final MenuItemView hiddenStoresItem;
   public final MenuItemView notificationsItem;
   public final MenuItemView privacyItem;
   public final TextView versionText;

   private ProfileBinding(View root) {
      this.root = root;
      // The toolbar id points at an included layout, so it is bound through its own binding rather
      // than stored as a view.
      toolbar = IncludedLayoutBinding.bind(root.findViewById(R.id.toolbar));
      nameItem = root.findViewById(R.id.nameItem);
      emailItem = root.findViewById(R.id.emailItem);
      phoneItem = root.findViewById(R.id.phoneItem);
      countryItem = root.findViewById(R.id.countryItem);
      paymentItem = root.findViewById(R.id.paymentItem);
      hiddenStoresItem = root.findViewById(R.id.hiddenStoresItem);
      notificationsItem = root.findViewById(R.id.notificationsItem);
      privacyItem = root.findViewById(R.id.privacyItem);
      versionText = root.findViewById(R.id.versionText);
   }

   public View getRoot() {
      return root;
   }

   public static ProfileBinding inflate(LayoutInflater inflater) {
      // Inflated without a parent, so the root has no layout params until the caller adds it
      // somewhere.
      return new ProfileBinding(inflater.inflate(R.layout.profile, null, false));
   }
}
