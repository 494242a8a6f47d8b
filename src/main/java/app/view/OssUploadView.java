/*
 * Callback contract extending FragmentCallback for an upload message, a saved path, a number and
 * typed data, with optional no-op hooks for an OSS token and a bought state. Its static helpers
 * only validate their non-primitive arguments and have no other effect.
 */
package app.view;

import com.tf.happycamera.entity.common.OOSToken;

import java.io.IOException;

import app.base.FragmentCallback;

public interface OssUploadView extends FragmentCallback {
    /**
     * Declares IOException, so callers invoking it through this interface must catch or propagate
     * it.
     */
    void onUploadMessage(String message) throws IOException;

    void onUploadPath(String savePath);

    void onNumber(int number);

    /**
     * Default no-op; implementers that do not need the token can ignore it.
     */
    default void onOssToken(OOSToken ossToken) {}

    default void onBoughtState(boolean hasBought) {}

    void onDataWithType(Object data, String type);

    /**
     * Each helper throws on a null object argument and otherwise does nothing; the int and boolean
     * variants are empty.
     */
    final class OssUploadViewDefaults {
        public static void onMessageDefault(OssUploadView _this, String message) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        }

        public static void onSavePathDefault(OssUploadView _this, String savePath) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savePath, "savePath");
        }

        public static void onProgressDefault(OssUploadView _this, int progress) {
        }

        public static void onOssTokenDefault(OssUploadView _this, OOSToken any) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(any, "any");
        }

        public static void onBoughtStateDefault(OssUploadView _this, boolean isHasBought) {
        }

        public static void onDataWithTypeDefault(OssUploadView _this, Object data, String type) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        }
    }
}
