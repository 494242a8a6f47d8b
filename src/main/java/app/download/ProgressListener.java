package app.download;

import java.io.IOException;

public interface ProgressListener {

    /**
     * 开启下载
     */
    void onStart();

    /**
     * 进度更新
     *
     * @param progress 进度
     *                 必须在主线程中使用里面的数据
     */
    void onProgress(int progress);

    /**
     * Receives the saved file path; may throw IOException while handling it.
     */
    void onSuccess(String filePath) throws IOException;

    /**
     * 下载错误
     *
     * @param errorMsg 错误信息
     */
    void onError(String errorMsg);

    /**
     * 完全结束
     */
    void onFinish();
}
