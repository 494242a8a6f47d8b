/*
 * Callback extending FragmentCallback that receives an OSS token and untyped data.
 */
package app.view;

import com.tf.happycamera.entity.common.OOSToken;

import app.base.FragmentCallback;

public interface OssTokenView extends FragmentCallback {
    void onOssToken(OOSToken ossToken);

    void onOssData(Object data);
}
