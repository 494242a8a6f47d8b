/*
 * Sets item offsets in a RecyclerView grid so every column gets the same share of horizontal
 * spacing, with row spacing above every row but the first.
 */
package app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final String TAG = "GridSpaceItemDecoration";
    public int spanCount; //列数
    public int columnSpacing; //列间距
    public int rowSpacing;

    /**
     * 定义每个Item的间距
     *
     * @param spanCount     列数
     * @param rowSpacing    行间距
     * @param columnSpacing 列间距
     */
    public GridSpacingDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Assumes items fill columns in adapter order with no items spanning several columns.
        int column = itemPosition % spanCount;
        // With spanCount 3 and columnSpacing 30, lefts are 0, 10 and 20 and rights are 20, 10 and
        // 0. Each item gives up 20 px in total, and each gap between neighbours adds to 30.
        outRect.left = column * this.columnSpacing / spanCount;
        outRect.right = this.columnSpacing - (column + 1) * this.columnSpacing / spanCount;
        // Positions below spanCount form the first row, so the grid has no space above its top
        // edge.
        if (itemPosition >= spanCount) {
            // 非首行的 item 顶部加行间距
            outRect.top = this.rowSpacing;
        }
    }
}
