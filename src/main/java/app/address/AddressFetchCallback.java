/*
 * Turns the OkHttp reply to one AddressFetcher request into Flowable signals on the emitter it was
 * given. A failure raises the fetcher's failure count and signals onError. A response body is
 * scanned for address entries, which are emitted as one list before completion. The callback
 * changes currentUrl, urlIndex and remainingUrls on the fetcher, so the fetcher's next subscribe
 * sees those changes.
 */
package app.address;

import android.text.TextUtils;
import android.util.AndroidException;

import com.yy.comm.utils.LogUtils;
import com.yy.imm.address.SmartAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import io.reactivex.FlowableEmitter;

public final class AddressFetchCallback implements Callback {
    public final AddressFetcher fetcher;
    public final FlowableEmitter callback;
    public AddressFetchCallback(AddressFetcher fetcher, FlowableEmitter callback){
        this.fetcher = fetcher;
        this.callback = callback;
    }
    @Override
    public final void onFailure(Call call, IOException e) {
        // Only the second failure drops the url and resets the count. After a single failure
        // urlIndex stays 1, so the fetcher's next subscribe retries the same url.
        if (++fetcher.urlIndex == 2) {
            fetcher.remainingUrls.remove(fetcher.currentUrl);
            fetcher.urlIndex = 0;
        }
        callback.onError(new AndroidException("请求: " + fetcher.currentUrl + " 异常", e));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is parsed whatever the HTTP status code is.
        final String resp = response.body().string();
        // entry: six escaped '<', seven numbers joined by ':', six escaped '>'; numbers 2-5 form the IPv4 address, number 6 the port
        final Pattern pattern = Pattern.compile("(&lt;){6}\\s*\\d+:\\d+:\\d+:\\d+:\\d+:\\d+:\\d+\\s*(&gt;){6}");
        final Matcher matcher = pattern.matcher(resp);
        String group, substring;
        final ArrayList<SmartAddress> addresses = new ArrayList<>();
        while (matcher.find()) {
            group = matcher.group();
            Pattern compile = Pattern.compile(":\\d+:\\d+:\\d+:\\d+:\\d+:");
            Matcher matcher2 = compile.matcher(group);
            if (matcher2.find()) {
                substring = matcher2.group();
                // Example: ":a:b:c:d:p:" splits into "", a, b, c, d, p. The leading empty piece is
                // kept and the trailing one dropped, which gives the six pieces checked below.
                String[] split = substring.split(":");
                if (split.length == (1 + (4 + 1))) {
                    final String host = split[1] + "." + split[2] + "." + split[3] + "." + split[4];
                    final int port = Integer.valueOf(split[5]);
                    SmartAddress address = new SmartAddress(host, port);
                    LogUtils.log(address.toString());
                    boolean valid = port > 0 && !TextUtils.isEmpty(host);
                    if(valid) addresses.add(address);
                }
            }
        }
        // An empty result still completes, with no onNext.
        if (addresses.size() > 0) callback.onNext(addresses);
        callback.onComplete();
    }
}
