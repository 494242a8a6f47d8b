// Stand-in for the GroMore mediation SDK's GMDislikeCallback (the placeholder ads offer no dislike menu).
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
