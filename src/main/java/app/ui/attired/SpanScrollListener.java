/*
 * Keeps a staggered grid's columns current: every scroll-state change makes the shared
 * StaggeredGridLayoutManager drop its item-to-span mapping and lay out again.
 */
package app.ui.attired;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class SpanScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public SpanScrollListener(StaggeredGridLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Runs on every state change, including the start of a drag, not only when scrolling
        // stops.
        this.layoutManager.invalidateSpanAssignments();
    }
}
