/*
 * Backs the discover feed's RecyclerView with a list of BucketItem rows, each shown by a
 * BaseDiscoverView subclass picked by the row's layout resource id. getItemViewType returns that
 * id, onCreateViewHolder maps it to a view and wires in the adapter's consumers and shared view
 * pool, and onBindViewHolder hands the row at a position to that view. Several cards get callbacks
 * that delete their own row and notify the adapter, keeping the list and screen aligned. Consumer
 * fields are read when a view is created, so a view built while a field is null receives null.
 */
package app.discover;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.BiConsumer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.StoreInformation;

import favorites.FavoriteEvent;

import feed.DiscoverBucketItem;
import feed.FeedItem;
import items.StoreItem;

import java.util.ArrayList;

import kotlin.Unit;

import callback.ActionConsumer;

import rows.BucketItem;
import listeners.SharedConsumer;

public final class DiscoverAdapter extends RecyclerView.Adapter {
    public BiConsumer<? super FeedItem, ? super DiscoverBucketItem> itemConsumer;
    public BiConsumer<? super StoreInformation, ? super StoreItem> storeConsumer;
    public ActionConsumer<DiscoverBucketItem> nextPageConsumer;
    public ActionConsumer<FavoriteEvent> favoriteClickConsumer;
    /**
     * Rows in display order. RecyclerView positions index straight into this list, so every change
     * must be followed by the matching notify call.
     */
    public final ArrayList<BucketItem> rows = new ArrayList<>();
    /**
     * Shared by every BucketItemView, DiscoverTopMagicBagView and SupermarketBucketView this
     * adapter creates, so their inner lists can reuse item views across rows.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * Matches by runtime class, not equality, and returns the first row of that class or -1. With
     * two rows of one class, the later one is never returned.
     */
    public final int indexOfRowType(BucketItem row) {
        for (int i = 0; i < this.rows.size(); i++) {
            if (this.rows.get(i).getClass().equals(row.getClass())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DiscoverViewHolder holder = (DiscoverViewHolder) viewHolder;
        BucketItem row = this.rows.get(position);
        holder.rowView.setDiscoverRow(row);
        // Only these two view types track their vertical position; other rows skip this step.
        if (holder.rowView instanceof BucketItemView) {
            ((BucketItemView) holder.rowView).setVerticalPosition(position);
        } else if (holder.rowView instanceof DiscoverTopMagicBagView) {
            ((DiscoverTopMagicBagView) holder.rowView).setVerticalPosition(position);
        }
        // Recommendation buckets are marked non-recyclable. Nothing here sets the flag back to
        // true, so a holder that once bound such a row stays non-recyclable.
        if ((row instanceof DiscoverBucket) && ((DiscoverBucket) row).getDisplayType().equals("RECOMMENDATIONS")) {
            holder.setIsRecyclable(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseDiscoverView view;
        // viewType is the layout id from getItemViewType. Ids only select a view class, since each
        // view is built in code from the parent's context. Unlisted ids fall to the default
        // BucketItemView.
        switch (viewType) {
            case R.layout.discover_almost_sold_out_view:
                view = new AlmostSoldOutView(parent.getContext());
                break;
            case R.layout.discover_carousel: {
                final CarouselView carouselView = new CarouselView(parent.getContext());
                view = carouselView;
                // Removes this row from the list once the view asks for it.
                carouselView.setSelfRemovalRunnable(() -> {
                    // The index is looked up when the view asks, not at creation, because earlier
                    // removals shift positions. This relies on a row of this class still being in
                    // rows.
                    int indexOfRowType = indexOfRowType(carouselView.getDiscoverRow());
                    rows.remove(indexOfRowType);
                    notifyItemRemoved(indexOfRowType);
                });
                break;
            }
            case R.layout.discover_location_card:
                view = new LocationCardView(parent.getContext());
                break;
            case R.layout.discover_no_recommendation: {
                final NoRecommendationView noRecommendationView = new NoRecommendationView(parent.getContext());
                view = noRecommendationView;
                noRecommendationView.setSelfRemovalRunnable(() -> {
                    int indexOfRowType = indexOfRowType(noRecommendationView.getDiscoverRow());
                    rows.remove(indexOfRowType);
                    notifyItemRemoved(indexOfRowType);
                });
                break;
            }
            case R.layout.discover_not_live_here_view:
                view = new NotLiveHereView(parent.getContext());
                break;
            case R.layout.discover_nothing_within_distance_view:
                view = new NothingWithinDistanceView(parent.getContext());
                break;
            case R.layout.discover_rating: {
                final DiscoverRatingCard ratingView = new DiscoverRatingCard(parent.getContext());
                view = ratingView;
                ratingView.setSelfRemovalRunnable(() -> {
                    int indexOfRowType = indexOfRowType(ratingView.getDiscoverRow());
                    rows.remove(indexOfRowType);
                    notifyItemRemoved(indexOfRowType);
                });
                break;
            }
            case R.layout.discover_recommendation_preferences: {
                final DiscoverRecommendationPreferencesCard preferencesCard = new DiscoverRecommendationPreferencesCard(parent.getContext());
                view = preferencesCard;
                preferencesCard.setSelfRemovalRunnable(() -> {
                    int indexOfRowType = indexOfRowType(preferencesCard.getDiscoverRow());
                    rows.remove(indexOfRowType);
                    notifyItemRemoved(indexOfRowType);
                });
                break;
            }
            case R.layout.discover_search_card:
                view = new DiscoverSearchCard(parent.getContext());
                break;
            case R.layout.discover_supermarket_bucket_view:
                view = new SupermarketBucketView(parent.getContext());
                ((SupermarketBucketView) view).setViewPool(this.viewPool);
                ((SupermarketBucketView) view).setItemConsumer(this.storeConsumer);
                break;
            case R.layout.discover_top_magic_bag_view:
                // Gets the same consumers and pool as the default bucket view, but its own scroll
                // listener class.
                view = new DiscoverTopMagicBagView(parent.getContext());
                ((DiscoverTopMagicBagView) view).setScrollListener(new TopRowNextPageConsumer(this, 9));
                ((DiscoverTopMagicBagView) view).setViewPool(this.viewPool);
                ((DiscoverTopMagicBagView) view).setItemConsumer(this.itemConsumer);
                ((DiscoverTopMagicBagView) view).setFavoriteClickConsumer(this.favoriteClickConsumer);
                ((DiscoverTopMagicBagView) view).setNextPageConsumer(this.nextPageConsumer);
                break;
            case R.layout.discover_careers:
                // Dismissing the card takes its row out of the list.
                view = new DiscoverCareersCard(parent.getContext(), row -> {
                    // Unlike the self-removal cards, this finds the row by equality through
                    // indexOf rather than by class.
                    int index = rows.indexOf(row);
                    rows.remove(index);
                    notifyItemRemoved(index);
                    return Unit.INSTANCE;
                });
                break;
            case R.layout.discover_donation_view:
                view = new DonationView(parent.getContext());
                break;
            default:
                view = new BucketItemView(parent.getContext());
                ((BucketItemView) view).setScrollListener(new SharedConsumer(this, 6));
                ((BucketItemView) view).setViewPool(this.viewPool);
                ((BucketItemView) view).setItemConsumer(this.itemConsumer);
                ((BucketItemView) view).setFavoriteClickConsumer(this.favoriteClickConsumer);
                ((BucketItemView) view).setNextPageConsumer(this.nextPageConsumer);
                break;
        }
        return new DiscoverViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The row's layout resource id doubles as the view type, so rows sharing a layout share
        // holders.
        return this.rows.get(position).getLayoutFile();
    }

    /**
     * Keeps the view typed as BaseDiscoverView so binding can call setDiscoverRow without a cast.
     */
    public final class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public BaseDiscoverView rowView;

        public DiscoverViewHolder(BaseDiscoverView itemView) {
            super(itemView);
            this.rowView = itemView;
        }
    }
}
