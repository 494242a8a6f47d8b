/*
 * Callback extending FragmentCallback that receives untyped invite data and, through two hooks, an
 * InviteIdResponse.
 */
package app.view;

import com.tf.happycamera.entity.common.InviteIdResponse;

import app.base.FragmentCallback;

public interface InviteView extends FragmentCallback {
    void onInviteData(Object data);

    void onInviteId(InviteIdResponse any);
    /**
     * 返回InviteID
     */
    void onInviteIdLoaded(InviteIdResponse any);
}
