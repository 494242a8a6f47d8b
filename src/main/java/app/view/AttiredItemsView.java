/*
 * Callback extending FragmentCallback that receives a code with a list of attired items.
 */
package app.view;

import com.tf.happycamera.entity.common.AttiredItem;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface AttiredItemsView extends FragmentCallback {
    void onAttiredItems(int code, ArrayList<AttiredItem> attiredItems);
}
