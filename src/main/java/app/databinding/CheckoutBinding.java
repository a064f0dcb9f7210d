/*
 * Looks up the views of the embedded checkout layout from a root the caller has already inflated,
 * and keeps each one in a public final field. Callers then read fields instead of searching the
 * tree again. Every field is set in the private constructor by a findViewById on that root. The
 * Google Pay entry is the one exception: it is wrapped in the nested ButtonBinding rather than
 * stored as a plain view. The class never inflates anything, so the caller owns the root and must
 * have inflated the matching layout before calling bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

/** View binding of layout embedded_checkout. */
public final class CheckoutBinding {
   /**
    * Read only by getRoot; every other field is a view found by searching from this root.
    */
   private final View root;
   public final FrameLayout contentContainer;
   public final LinearLayout llAllergens;
   public final LinearLayout llAllergensList;
   public final Button btnAllergensPositive;
   public final LinearLayout llCheckout;
   public final TextView tvStoreName;
   public final TextView tvItemName;
   public final View pickup;
   public final TextView tvPickupTime;
   public final View priceLoader;
   public final View quantityAndPrice;
   public final TextView tvSelectQuantity;
   public final View quantitySelector;
   public final View oldLayout;
   public final ImageView ivDecreaseQuantity;
   public final TextView tvSelectedQuantity;
   public final ImageView ivIncreaseQuantity;
   public final View tvMaxQuantity;
   public final View donationQuantitySelector;
   public final ToggleButton donationOne;
   public final ToggleButton donationTwo;
   public final ToggleButton donationThree;
   public final ListView priceParts;
   public final LinearLayout llPaymentMethods;
   public final View llFeeWarning;
   public final TextView tvTerms;
   public final Button btnBuy;
   public final Button btnPaymentOther;
   public final LinearLayout llPaymentOptions;
   public final RecyclerView optionList;
   public final FrameLayout overlayContainer;
   /** The Google Pay button. */
   public final ButtonBinding btnGooglePayBlack;

   /**
    * Each findViewById checks root and then its descendants depth first, and returns the first
    * view with the id. It returns null when no view has that id, so a field is null if the layout
    * lacks the id. The cast implied by each field's declared type throws ClassCastException if the
    * found view is of another class.
    */
   private CheckoutBinding(View root) {
      this.root = root;
      contentContainer = root.findViewById(R.id.contentContainer);
      llAllergens = root.findViewById(R.id.llAllergens);
      llAllergensList = root.findViewById(R.id.llAllergensList);
      btnAllergensPositive = root.findViewById(R.id.btnAllergensPositive);
      llCheckout = root.findViewById(R.id.llCheckout);
      tvStoreName = root.findViewById(R.id.tvStoreName);
      tvItemName = root.findViewById(R.id.tvItemName);
      pickup = root.findViewById(R.id.pickup);
      tvPickupTime = root.findViewById(R.id.tvPickupTime);
      priceLoader = root.findViewById(R.id.priceLoader);
      quantityAndPrice = root.findViewById(R.id.quantityAndPrice);
      tvSelectQuantity = root.findViewById(R.id.tvSelectQuantity);
      quantitySelector = root.findViewById(R.id.quantitySelector);
      oldLayout = root.findViewById(R.id.oldLayout);
      ivDecreaseQuantity = root.findViewById(R.id.ivDecreaseQuantity);
      tvSelectedQuantity = root.findViewById(R.id.tvSelectedQuantity);
      ivIncreaseQuantity = root.findViewById(R.id.ivIncreaseQuantity);
      tvMaxQuantity = root.findViewById(R.id.tvMaxQuantity);
      donationQuantitySelector = root.findViewById(R.id.donationQuantitySelector);
      donationOne = root.findViewById(R.id.donationOne);
      donationTwo = root.findViewById(R.id.donationTwo);
      donationThree = root.findViewById(R.id.donationThree);
      priceParts = root.findViewById(R.id.priceParts);
      llPaymentMethods = root.findViewById(R.id.llPaymentMethods);
      llFeeWarning = root.findViewById(R.id.llFeeWarning);
      tvTerms = root.findViewById(R.id.tvTerms);
      btnBuy = root.findViewById(R.id.btnBuy);
      btnPaymentOther = root.findViewById(R.id.btnPaymentOther);
      llPaymentOptions = root.findViewById(R.id.llPaymentOptions);
      optionList = root.findViewById(R.id.optionList);
      overlayContainer = root.findViewById(R.id.overlayContainer);
      // The wrapper is built even when the lookup returns null. In that case its getRoot returns
      // null; the constructor does not fail.
      btnGooglePayBlack = new ButtonBinding(root.findViewById(R.id.btnGooglePayBlack));
   }

   public View getRoot() {
      return root;
   }

   /**
    * Does no inflation and no checking; it only runs the lookups above. Calling it twice on the
    * same root gives two bindings over the same view objects.
    */
   public static CheckoutBinding bind(View root) {
      return new CheckoutBinding(root);
   }

   /**
    * Holds a single view. Its constructor has package access, so only code in app.databinding,
    * such as the CheckoutBinding constructor, can create one.
    */
   public static final class ButtonBinding {
      private final View root;

      ButtonBinding(View root) {
         this.root = root;
      }

      public View getRoot() {
         return root;
      }
   }
}
