/*
 * Inflates the More tab and resolves its impact card, bag counters, menu entries and store sign-up
 * views once by id. The menu entries are typed as the app's MenuItemView, so the views under those
 * ids must be of that class or the constructor throws ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

/** View binding of layout more_stuff (the More tab). */
public final class MoreStuffBinding {
   private final View root;
   public final View cvImpactView;
   /**
    * Kept as plain View; the two counts are separate TextViews found from the same root.
    */
   public final View miBagsSaved;
   public final TextView tvMagicBagNumber;
   public final TextView tvMagicBagsSaved;
   public final MenuItemView miMoneySaved;
   public final MenuItemView miDranoNia;
   public final MenuItemView miProfile;
   public final MenuItemView miSwitchMode;
   public final MenuItemView helpDesk;
   public final MenuItemView miBlog;
   public final MenuItemView miTerms;
   public final MenuItemView miDeliveryTerms;
   public final View storeSignUp;
   public final TextView tvStoreSignUpButton;

   private MoreStuffBinding(View root) {
      this.root = root;
      cvImpactView = root.findViewById(R.id.cvImpactView);
      miBagsSaved = root.findViewById(R.id.miBagsSaved);
      tvMagicBagNumber = root.findViewById(R.id.tvMagicBagNumber);
      tvMagicBagsSaved = root.findViewById(R.id.tvMagicBagsSaved);
      miMoneySaved = root.findViewById(R.id.miMoneySaved);
      miDranoNia = root.findViewById(R.id.miDranoNia);
      miProfile = root.findViewById(R.id.miProfile);
      miSwitchMode = root.findViewById(R.id.miSwitchMode);
      helpDesk = root.findViewById(R.id.helpDesk);
      miBlog = root.findViewById(R.id.miBlog);
      miTerms = root.findViewById(R.id.miTerms);
      miDeliveryTerms = root.findViewById(R.id.miDeliveryTerms);
      storeSignUp = root.findViewById(R.id.storeSignUp);
      tvStoreSignUpButton = root.findViewById(R.id.tvStoreSignUpButton);
   }

   public View getRoot() {
      return root;
   }

   public static MoreStuffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated against parent without attaching, so the root's layout attributes fit parent.
      // addView runs only when the flag is true and needs a non-null parent.
      View root = inflater.inflate(R.layout.more_stuff, parent, false);
      if (attachToParent) parent.addView(root);
      return new MoreStuffBinding(root);
   }
}
