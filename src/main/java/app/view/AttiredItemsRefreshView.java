/*
 * Callback extending FragmentCallback that receives refreshed attired items together with a
 * default category ID.
 */
package app.view;

import com.tf.happycamera.entity.common.AttiredItem;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface AttiredItemsRefreshView extends FragmentCallback {
    void onAttiredItemsRefresh(int defaultCategoryId, ArrayList<AttiredItem> attiredItems);
}
