/*
 * Extends OssUploadView with hooks for raw untyped data and a list of attired manager items paired
 * with an int. Its static helpers mirror OssUploadView's and add a null check of their own.
 */
package app.view;

import com.tf.happycamera.entity.common.AttiredManagerItem;
import com.tf.happycamera.entity.common.OOSToken;

import java.util.ArrayList;

public interface RawDataView extends OssUploadView {
    void onRawData(Object data);

    /**
     * The int parameter has no documented meaning beyond being passed alongside the list.
     */
    void onManagerItems(int any, ArrayList<AttiredManagerItem> allItems);

    /**
     * Each helper checks its object arguments for null, then calls the matching
     * OssUploadViewDefaults method, which checks them again and returns. The net effect is to
     * throw on null and otherwise do nothing.
     */
    final class RawDataViewDefaults {
        public static void onMessageRaw(RawDataView _this, String message) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            OssUploadViewDefaults.onMessageDefault(_this, message);
        }

        public static void onSavePathRaw(RawDataView _this, String savePath) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savePath, "savePath");
            OssUploadViewDefaults.onSavePathDefault(_this, savePath);
        }

        public static void onProgressRaw(RawDataView _this, int progress) {
            OssUploadViewDefaults.onProgressDefault(_this, progress);
        }

        public static void onOssTokenRaw(RawDataView _this, OOSToken any) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(any, "any");
            OssUploadViewDefaults.onOssTokenDefault(_this, any);
        }

        /**
         * No null check here because the boolean cannot be null; this only forwards to an empty
         * method.
         */
        public static void onBoughtRaw(RawDataView _this, boolean isHasBought) {
            OssUploadViewDefaults.onBoughtStateDefault(_this, isHasBought);
        }

        public static void onDataTypeRaw(RawDataView _this, Object data, String type) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
            OssUploadViewDefaults.onDataWithTypeDefault(_this, data, type);
        }
    }
}
