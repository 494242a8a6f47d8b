/*
 * BaseLoadView extension that adds a refresh hook on top of the load-start hook.
 */
package app.view;

public interface RefreshView extends BaseLoadView {
    void onRefresh();
}
