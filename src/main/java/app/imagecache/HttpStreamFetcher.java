/*
 * Glide calls loadData, which copies the URL and its headers into an OkHttp request and enqueues
 * it with this object as the OkHttp callback. onResponse or onFailure then report to Glide's
 * callback on OkHttp's thread. A successful reply hands Glide the body stream, after reading an
 * optional Content-MD5 header into contentMd5 for the caller to compare against. cleanup closes
 * the stream and body once Glide is done with them, and cancel stops a call still in flight.
 */
package app.imagecache;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.ui.layout.HexUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a GlideUrl through the app's OkHttp client (as Glide's OkHttp integration does) for
 * FileDataFetcher, and keeps the MD5 the server declares for the body so the stored file can be
 * checked against it.
 */
public final class HttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory client;
    public final GlideUrl url;
    /**
     * Hex MD5 of the body from the reply's Content-MD5 header (sent there as Base64), or null when
     * the server sent none.
     */
    public volatile String contentMd5;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    public volatile Call call;

    public HttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        // Stored before enqueue, since onResponse and onFailure use it and may run as soon as the
        // call is queued.
        this.callback = callback;
        this.call = client.newCall(requestBuilder.build());
        this.call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept even for an error reply, so cleanup closes it too.
        responseBody = response.body();
        if (response.isSuccessful() && responseBody != null) {
            String declared = response.header("Content-MD5");
            if (declared != null && !declared.isEmpty()) {
                try {
                    // Content-MD5 carries the 16 digest bytes in Base64, turned here into 32 hex
                    // characters. A malformed value makes Base64.decode throw and leaves
                    // contentMd5 null.
                    contentMd5 = HexUtils.toHex(Base64.decode(declared, Base64.DEFAULT));
                } catch (IllegalArgumentException e) {
                    contentMd5 = null;
                }
            }
            // Wrapping the stream with the body's declared length lets the stream be checked
            // against that length.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
            callback.onDataReady(stream);
        } else {
            // A non-2xx reply or a missing body fails with the HTTP status text and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored: the stream is done with either way.
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Dropped so this fetcher no longer holds Glide's callback.
        callback = null;
    }

    @Override
    public void cancel() {
        // Copied once so the null check and cancel act on the same call even if loadData replaces
        // it meanwhile.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
