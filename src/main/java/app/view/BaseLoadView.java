/*
 * FragmentCallback extension with one hook signalling that a load started.
 */
package app.view;

import app.base.FragmentCallback;

public interface BaseLoadView extends FragmentCallback {
    void onLoadStart();
}
