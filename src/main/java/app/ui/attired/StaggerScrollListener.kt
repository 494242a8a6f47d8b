/*
 * Clears the staggered grid's item-to-column assignments and requests a new layout on every
 * scroll-state change, letting columns rebalance after uneven item heights.
 */
package app.ui.attired

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggerScrollListener(private val layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        layoutManager.invalidateSpanAssignments()
    }
}
