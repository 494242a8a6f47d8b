package app.download;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

/**
 * Counts bytes passing through and posts the percentage after every read, when the length is known.
 */
public final class ProgressSource extends ForwardingSource {
    public long bytesRead;

    public final ProgressResponseBody progressBody;

    public ProgressSource(Source source, ProgressResponseBody progressBody) {
        super(source);

        this.progressBody = progressBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // At end of stream read returns -1, which is not added.
        this.bytesRead += bytesRead != -1L ? bytesRead : 0L;
        // Example: 512 of 2048 bytes read gives 25. An unknown length of -1 or a length of 0
        // posts nothing.
        long contentLength = this.progressBody.contentLength();
        if (contentLength > 0L) {
            int progress = (int) (this.bytesRead * 100 / contentLength);
            this.progressBody.getHandler().sendEmptyMessage(progress);
        }
        return bytesRead;
    }
}
