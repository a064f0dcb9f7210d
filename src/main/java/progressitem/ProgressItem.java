/*
 * Defines a RecyclerView row whose layout holds a progress bar. FastAdapter inflates it from
 * getLayoutRes, wraps it through getViewHolder, and calls bindView, which only applies the
 * selection state and, for selectable items, the theme's selectable background.
 */
package progressitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

import java.util.List;

import com.mikepenz.fastadapter.items.AbstractItem;

/**
 * List row holding a progress bar. Its row type is a view id resource, which keeps it apart from
 * other FastAdapter items.
 */
public final class ProgressItem extends AbstractItem<ProgressItem, RecyclerView.ViewHolder> {
    
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            // Looked up once per holder, so binding needs no further findViewById calls. It is
            // null if the layout has no such id.
            progressBar = v.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public final int getType() {
        return R.id.progress_item_id;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.progress_item;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View v) {
        return new ProgressViewHolder(v);
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List payloads) {
        holder.itemView.setSelected(this.mSelected);
        // With resolveRefs set to true, the theme attribute resolves to a concrete drawable
        // resource id, which becomes the background. Rows that are not selectable keep whatever
        // background their layout gives them.
        if (mSelectable) {
            View view1 = holder.itemView;
            Context context = view1.getContext();
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            view1.setBackgroundResource(typedValue.resourceId);
        }
    }

    @Override
    public final void unbindView(RecyclerView.ViewHolder holder) {
    }
}
