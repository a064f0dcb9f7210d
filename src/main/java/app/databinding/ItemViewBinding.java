/*
 * Inflates the item_view_view screen with no parent and resolves its toolbar, header, text, pager,
 * detail views and bottom bar once, in the constructor. Each is kept in a public final field. The
 * favourites tooltip is an included layout, so the nested FavoriteTooltip finds its inner view by
 * searching from the tooltip's own root, not from the screen root. Several fields use the app's
 * custom view classes, so the views under those ids must be of those classes or the constructor
 * throws ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.HeightWrappingViewPager;

import itemdetail.ItemDetailView;

/** View binding of layout item_view_view. */
public final class ItemViewBinding {
   private final View root;
   public final MotionLayout container;
   public final View toolbar;
   public final LinearLayout ibBackContainer;
   public final TextView tvStoreNameTop;
   public final LinearLayout ibFavoriteContainer;
   public final FavoriteIconView favoriteAnimation;
   public final LinearLayout ibShareContainer;
   public final FavoriteTooltip favoriteTooltip;
   public final NestedScrollView itemViewScrollView;
   public final View header;
   public final ImageView ivCover;
   public final TextView tvTitle;
   public final TextView tvPickup;
   public final TextView tvStatus;
   public final TextView tvPrice;
   public final TextView tvDescription;
   public final HeightWrappingViewPager badgesPager;
   public final ItemDetailView storeItemsView;
   public final ItemDetailView nearByStoresView;
   public final View bottomNav;
   public final Button btnPositive;

   /** The included favourites tooltip. */
   public static final class FavoriteTooltip {
      public final ConstraintLayout toolTip;

      /**
       * Keeps only the inner tooltip view, not the included root it searched from.
       */
      FavoriteTooltip(View root) {
         toolTip = root.findViewById(R.id.toolTip);
      }
   }

   /**
    * Lookups run in field order, and none depends on another except the tooltip, whose inner
    * search needs its outer view found first.
    */
   private ItemViewBinding(View root) {
      this.root = root;
      container = root.findViewById(R.id.container);
      toolbar = root.findViewById(R.id.toolbar);
      ibBackContainer = root.findViewById(R.id.ibBackContainer);
      tvStoreNameTop = root.findViewById(R.id.tvStoreNameTop);
      ibFavoriteContainer = root.findViewById(R.id.ibFavoriteContainer);
      favoriteAnimation = root.findViewById(R.id.favoriteAnimation);
      ibShareContainer = root.findViewById(R.id.ibShareContainer);
      // Needs a view with the favoriteTooltip id in the layout. If this lookup returns null, the
      // nested constructor throws NullPointerException and the whole binding fails.
      favoriteTooltip = new FavoriteTooltip(root.findViewById(R.id.favoriteTooltip));
      itemViewScrollView = root.findViewById(R.id.itemViewScrollView);
      header = root.findViewById(R.id.header);
      ivCover = root.findViewById(R.id.ivCover);
      tvTitle = root.findViewById(R.id.tvTitle);
      tvPickup = root.findViewById(R.id.tvPickup);
      tvStatus = root.findViewById(R.id.tvStatus);
      tvPrice = root.findViewById(R.id.tvPrice);
      tvDescription = root.findViewById(R.id.tvDescription);
      badgesPager = root.findViewById(R.id.badgesPager);
      storeItemsView = root.findViewById(R.id.storeItemsView);
      nearByStoresView = root.findViewById(R.id.nearByStoresView);
      bottomNav = root.findViewById(R.id.bottomNav);
      btnPositive = root.findViewById(R.id.btnPositive);
   }

   public View getRoot() {
      return root;
   }

   public static ItemViewBinding inflate(LayoutInflater inflater) {
      return new ItemViewBinding(inflater.inflate(R.layout.item_view_view, null, false));
   }
}
