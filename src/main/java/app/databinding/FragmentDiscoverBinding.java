package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The Discover tab's views under the names the dispatchers use: its loading spinner and its bucket list. */
public abstract class FragmentDiscoverBinding {
    public final View spinner;
    public final View loadingView;
    public final RecyclerView recyclerView;

    protected FragmentDiscoverBinding(View spinner, RecyclerView recyclerView) {
        this.spinner = spinner;
        this.loadingView = spinner;
        this.recyclerView = recyclerView;
    }
}
