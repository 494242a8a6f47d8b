/*
 * BaseLoadView extension that adds a reset hook on top of the load-start hook.
 */
package app.view;

public interface ResetView extends BaseLoadView {
    void onReset();
}
