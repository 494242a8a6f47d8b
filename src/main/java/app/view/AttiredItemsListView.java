/*
 * Callback extending FragmentCallback that receives a default category ID with a list of attired
 * items.
 */
package app.view;

import com.tf.happycamera.entity.common.AttiredItem;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface AttiredItemsListView extends FragmentCallback {
    void onAttiredItemsList(int defaultCategoryId, ArrayList<AttiredItem> attiredItems);
}
