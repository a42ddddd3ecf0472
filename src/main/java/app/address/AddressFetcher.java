/*
 * Fetches address lists from a list of urls, one request per subscription. subscribe picks a url
 * and enqueues it on the shared OkHttpClient. AddressFetchCallback then reports the outcome and
 * updates currentUrl, urlIndex and remainingUrls here.
 */
package app.address;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import network.HttpClientHolder;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class AddressFetcher implements FlowableOnSubscribe<List<Address>> {
    public final ArrayList remainingUrls;
    public final List urls;
    public String currentUrl;
    // consecutive failures of currentUrl; at 2 the url is dropped
    public int urlIndex;

    public AddressFetcher(ArrayList urls) {
        this.urls = urls;
        // A copy, so dropping failed urls leaves urls intact.
        this.remainingUrls = new ArrayList(this.urls);
    }

    @Override
    public final void subscribe(FlowableEmitter callback) {
        final Request.Builder request = new Request.Builder();
        if (this.urlIndex == 0) {
            final List urls = this.remainingUrls;
            if (urls.size() > 0) {
                this.currentUrl = (String) urls.get(0);

            } else {
                // Once every url has been dropped, the stream completes without a value or an
                // error.
                callback.onComplete();
                return;
            }
        }

        request.url(this.currentUrl);

        OkHttpClient client = HttpClientHolder.getInstance().client;
        client.newCall(request.build()).enqueue(new AddressFetchCallback(this, callback));
    }
}
