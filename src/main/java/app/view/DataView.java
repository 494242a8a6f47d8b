/*
 * FragmentCallback extension that receives one untyped data object.
 */
package app.view;

import app.base.FragmentCallback;

public interface DataView extends FragmentCallback {
    void onDataValue(Object data);
}
