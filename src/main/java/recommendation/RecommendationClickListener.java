/*
 * Handles two unrelated clicks, chosen by caseId, using a receiver and an argument whose types
 * depend on that case. Case 0 resets the recommendation filter to "everything selected" and then
 * redraws every filter section. Any other caseId styles a rating button as chosen and notifies its
 * card. Each cast assumes the creator passed the matching pair of objects.
 */
package recommendation;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.recommendation.RecommendationViewModel;

import androidx.core.content.ContextCompat;

import app.databinding.RecommendationBinding;

import app.discover.DiscoverRatingCard;

import filter.CollectionTimeRange;
import filter.ItemCategory;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationClickListener implements View.OnClickListener {
    /**
     * 0 selects the filter reset on RecommendationActivity; any other value selects the
     * DiscoverRatingCard button click.
     */
    public final int caseId;
    public final Object receiver;
    public final Object argument;

    public RecommendationClickListener(Object receiver, Object argument, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                // The filter is changed in place on the view model, so the bind calls below read
                // the updated lists.
                RecommendationActivity activity = (RecommendationActivity) this.receiver;
                RecommendationBinding binding = (RecommendationBinding) this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                RecommendationViewModel viewModel = activity.getViewModel();
                viewModel.getFilter().setEnabled(true);
                // Select every item category except SHOW_ALL, without duplicates
                ArrayList<String> itemCategories = viewModel.getFilter().getItemCategories();
                ArrayList categoriesToRemove = new ArrayList();
                for (ItemCategory category : ItemCategory.values()) {
                    categoriesToRemove.add(category.name());
                }
                // SHOW_ALL is excluded from both the remove list and the add list, so an existing
                // SHOW_ALL entry survives and none is added. For example, a list holding one
                // category twice plus SHOW_ALL ends as SHOW_ALL followed by one entry per other
                // category, in enum order.
                categoriesToRemove.remove("SHOW_ALL");
                itemCategories.removeAll(categoriesToRemove);
                ArrayList<String> refilledItemCategories = viewModel.getFilter().getItemCategories();
                ArrayList categoriesToAdd = new ArrayList();
                for (ItemCategory category : ItemCategory.values()) {
                    categoriesToAdd.add(category.name());
                }
                categoriesToAdd.remove("SHOW_ALL");
                refilledItemCategories.addAll(categoriesToAdd);
                // Diet categories are cleared to an empty list, not filled like the other two
                // sections.
                viewModel.getFilter().setDietCategories(new ArrayList());
                // Select every collection time range, without duplicates
                ArrayList<String> collectionTimeRanges = viewModel.getFilter().getCollectionTimeRanges();
                ArrayList timeRangesToRemove = new ArrayList();
                for (CollectionTimeRange range : CollectionTimeRange.values()) {
                    timeRangesToRemove.add(range.name());
                }
                // Every enum value is removed and then added back, so the final list holds each
                // range exactly once in enum order, whatever it held before.
                collectionTimeRanges.removeAll(timeRangesToRemove);
                ArrayList<String> refilledTimeRanges = viewModel.getFilter().getCollectionTimeRanges();
                ArrayList timeRangesToAdd = new ArrayList();
                for (CollectionTimeRange range : CollectionTimeRange.values()) {
                    timeRangesToAdd.add(range.name());
                }
                refilledTimeRanges.addAll(timeRangesToAdd);
                // The second argument is true only when the switch disagrees with the filter,
                // which is now enabled; in practice that means the switch is unchecked.
                activity.bindEnabledState(activity.getViewModel().getFilter(), binding.enabledSwitch.isChecked() != activity.getViewModel().getFilter().getEnabled());
                activity.bindItemCategories(activity.getViewModel().getFilter());
                activity.bindCollectionTimes(activity.getViewModel().getFilter());
                activity.bindDietCategories(activity.getViewModel().getFilter());
                // refreshState runs after all four sections are rebound, so it sees the final
                // filter.
                activity.refreshState();
                return;
            default:
                TextView button = (TextView) this.receiver;
                DiscoverRatingCard holder = (DiscoverRatingCard) this.argument;
                Intrinsics.checkNotNullParameter(button, "$this_with");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The button is styled as selected before the card is told about the click.
                button.setBackground(button.getContext().getDrawable(R.drawable.round_corners_button_green));
                button.setTextColor(ContextCompat.getColor(button.getContext(), android.R.color.white));
                // Marking the button non-clickable stops later taps from firing this listener
                // again.
                button.setClickable(false);
                holder.onClicked();
                // The card is deactivated only after onClicked has run.
                holder.setActive(false);
                return;
        }
    }
}
