/*
 * Callback extending FragmentCallback that receives a resource ID with a list of attired items.
 */
package app.view;

import com.tf.happycamera.entity.common.AttiredItem;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface AttiredItemsCallback extends FragmentCallback {
    void onAttiredItemsCallback(int resId, ArrayList<AttiredItem> attiredItems);
}
