/* Part of the EasyHttp stand-in (com.hjq.http, not served): a request body that reports how much of it was sent. */
package com.hjq.http.request;

import java.io.IOException;
import java.util.function.IntConsumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Feeds OnUpdateListener.onUpdateProgressChange with the percent written. */
final class ProgressBody extends RequestBody {
    private final RequestBody mBody;
    private final IntConsumer mProgress;

    ProgressBody(RequestBody body, IntConsumer progress) {
        mBody = body;
        mProgress = progress;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long mWritten;
            private int mLast = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                int percent = total > 0 ? (int) (mWritten * 100 / total) : 0;
                if (percent != mLast) {
                    mLast = percent;
                    // Runs on the thread that writes the body, unlike EasyHttp, which posts upload
                    // progress to the main thread.
                    mProgress.accept(percent);
                }
            }
        });
        mBody.writeTo(counting);
        counting.flush();
    }
}
