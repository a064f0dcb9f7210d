/*
 * Inflates the manufacturer_details screen with no parent. In one constructor pass it resolves the
 * motion container, scrolling content, header, buttons, labels, summary and status views and the
 * bottom bar. Each view is fetched once by id from the inflated root and kept in a public final
 * field, so callers read fields rather than search the tree. Two fields use the itemdetail
 * package's ItemSummaryView and ItemStatusView types, so the views under those ids must be of
 * those classes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.R;

import itemdetail.ItemStatusView;
import itemdetail.ItemSummaryView;

/** View binding of layout manufacturer_details. */
public final class ManufacturerDetailsBinding {
   private final View root;
   /**
    * Whether this is the root itself or a child depends on the layout, since findViewById also
    * matches the view it is called on.
    */
   public final MotionLayout motionLayout;
   public final NestedScrollView contentLayout;
   public final View headerView;
   public final View closeButton;
   public final View actionButton;
   /**
    * Declared as Button while actionButton and closeButton are plain View, so only this one offers
    * Button methods without a cast.
    */
   public final Button buyButton;
   public final ImageView coverImageMnu;
   public final ImageView ivStoreLogoMnu;
   public final TextView titleText;
   public final View newLabelMnu;
   public final TextView storeNameText;
   public final TextView headline;
   public final TextView subheadline;
   public final TextView availabilityLabel;
   public final View timeInfoLayoutMnu;
   public final TextView collectTextBoldMnu;
   public final TextView statusText;
   public final TextView priceText;
   public final TextView tvOldPriceMnu;
   public final ItemSummaryView itemSummary;
   public final ItemStatusView itemStatus;
   public final View accessibilityView;
   public final View bottomNavShadowMnu;
   public final View bottomNavLayoutMnu;
   public final View bottomNavMnu;

   private ManufacturerDetailsBinding(View root) {
      this.root = root;
      motionLayout = root.findViewById(R.id.motionLayout);
      contentLayout = root.findViewById(R.id.contentLayout);
      headerView = root.findViewById(R.id.headerView);
      closeButton = root.findViewById(R.id.closeButton);
      actionButton = root.findViewById(R.id.actionButton);
      buyButton = root.findViewById(R.id.buyButton);
      coverImageMnu = root.findViewById(R.id.coverImageMnu);
      ivStoreLogoMnu = root.findViewById(R.id.ivStoreLogoMnu);
      titleText = root.findViewById(R.id.titleText);
      newLabelMnu = root.findViewById(R.id.newLabelMnu);
      storeNameText = root.findViewById(R.id.storeNameText);
      headline = root.findViewById(R.id.headline);
      subheadline = root.findViewById(R.id.subheadline);
      availabilityLabel = root.findViewById(R.id.availabilityLabel);
      timeInfoLayoutMnu = root.findViewById(R.id.timeInfoLayoutMnu);
      collectTextBoldMnu = root.findViewById(R.id.collectTextBoldMnu);
      statusText = root.findViewById(R.id.statusText);
      priceText = root.findViewById(R.id.priceText);
      tvOldPriceMnu = root.findViewById(R.id.tvOldPriceMnu);
      itemSummary = root.findViewById(R.id.itemSummary);
      itemStatus = root.findViewById(R.id.itemStatus);
      accessibilityView = root.findViewById(R.id.accessibilityView);
      bottomNavShadowMnu = root.findViewById(R.id.bottomNavShadowMnu);
      bottomNavLayoutMnu = root.findViewById(R.id.bottomNavLayoutMnu);
      bottomNavMnu = root.findViewById(R.id.bottomNavMnu);
   }

   public View getRoot() {
      return root;
   }

   /**
    * A null parent means the layout_ attributes on the root element are dropped. The caller
    * supplies layout parameters when it attaches getRoot.
    */
   public static ManufacturerDetailsBinding inflate(LayoutInflater inflater) {
      return new ManufacturerDetailsBinding(inflater.inflate(R.layout.manufacturer_details, null, false));
   }
}
