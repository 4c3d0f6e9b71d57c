/*
 * Wraps an OkHttp response body so that each read from its source reports download progress to a
 * listener. source() builds one buffered source around a ForwardingSource from the private
 * source(Source), and caches it. Each read through that wrapper adds the bytes read to a running
 * total, then calls update with the total, the wrapped body's content length, and whether the
 * stream has ended. Content type and length come straight from the wrapped body.
 */
package com.dorrivex.weidasheng.util.view.okprogress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressMyResponseBody extends ResponseBody {
    private final ResponseBody    myResponseBody;
    private final ProgressListener    progressListener;
    private       BufferedSource bufferedSource;

    public ProgressMyResponseBody(ResponseBody myResponseBody, ProgressListener progressListener) {
        this.myResponseBody = myResponseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return myResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return myResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so repeated calls share one stream and one running
        // total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(myResponseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // A read of -1 marks the end and adds nothing, so after 100 bytes the final call
                // still reports 100, not 99.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                // Called on every read, including the final one, where done is true.
                progressListener.update(totalBytesRead, myResponseBody.contentLength(), bytesRead == -1);

                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }
}
