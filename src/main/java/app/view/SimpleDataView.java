/*
 * FragmentCallback extension that receives one untyped data object.
 */
package app.view;

import app.base.FragmentCallback;

public interface SimpleDataView extends FragmentCallback {
    void onData(Object data);
}
