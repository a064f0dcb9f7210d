package progressitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

import java.util.List;

import listitems.BaseListItem;

/**
 * List row holding a progress bar. Its row type is a view id resource, which keeps it apart from
 * other BaseListItem kinds.
 */
public final class ProgressItem extends BaseListItem {
    
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
            ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public final int getType() {
        return R.id.progress_item_id;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.progress_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View v) {
        return new ProgressViewHolder(v);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        // Selection is reapplied on every bind because holders are reused across items.
        holder.itemView.setSelected(this.selected);
        if (selectable) {
            View view1 = holder.itemView;
            Context context = view1.getContext();
            TypedValue typedValue = new TypedValue();
            // The true flag resolves references, so resourceId names the final drawable for the
            // theme's selectable background.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            view1.setBackgroundResource(typedValue.resourceId);
        }
    }

    /**
     * Nothing to release, since bind keeps no references.
     */
    @Override
    public final void unbindViewHolder(RecyclerView.ViewHolder holder) {
    }
}
