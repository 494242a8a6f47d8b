package base.common.app.listener;

/**
 * Told which tab of the bottom bar (BottomTabLayout) became selected.
 */
public interface OnTabSelectedListener {
    /**
     * position is the index of the newly selected tab.
     */
    void onTabSelected(int position);
}
