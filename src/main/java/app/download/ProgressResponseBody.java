/*
 * Wraps a response body so that reading its source counts bytes in ProgressSource, which posts
 * percentages to a main-thread Handler that calls the listener's onProgress. Length and content
 * type come straight from the wrapped body.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {
    public ResponseBody responseBody;
    public ProgressListener progressListener;
    public BufferedSource bufferedSource;

    public ProgressHandler handler;

    public final ProgressHandler getHandler() {
        return this.handler;
    }

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        super();
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        // One handler per body is bound to the main looper, so onProgress runs on the main thread
        // whichever thread reads the stream.
        this.handler = new ProgressHandler(progressListener);
    }

    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built lazily and cached, so repeated source() calls share one
        // stream and one byte count.
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(this.wrapSource(this.responseBody.source()));
        }

        return this.bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ProgressSource(source, this);
    }

    /**
     * 在主线程中分发进度
     */
    public static final class ProgressHandler extends Handler {
        public ProgressListener progressListener;

        public ProgressHandler(ProgressListener listener) {
            super(Looper.getMainLooper());
            this.progressListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // The percentage arrives as the message's what code, for example 25 once a quarter of
            // the body is read.
            this.progressListener.onProgress(msg.what);
        }
    }
}
