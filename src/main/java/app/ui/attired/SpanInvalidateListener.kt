/*
 * Forces the staggered grid to recompute which column each item belongs to whenever the scroll
 * state changes.
 */
package app.ui.attired

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpanInvalidateListener(private val layoutManager: StaggeredGridLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        layoutManager.invalidateSpanAssignments()
    }
}
