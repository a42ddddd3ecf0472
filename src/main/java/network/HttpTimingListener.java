/*
 * Per-call OkHttp event listener that logs each connection and request phase with the milliseconds
 * elapsed since the call started. The shared factory numbers every call, prints its id and URL to
 * standard output and gives each call its own listener, so the timings of concurrent calls do not
 * mix. Log lines go to Android's warning log only while LogUtils.debug is set.
 */
package network;

import android.util.Log;

import com.yy.comm.utils.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpTimingListener extends EventListener {
    public static final Factory factory = new Factory() {
        // getAndIncrement keeps ids unique even if create runs on several threads at once; the
        // first call prints as 0001.
        public final AtomicLong counter = new AtomicLong(1L);

        @Override
        public final EventListener create(Call call) {
            long callId = counter.getAndIncrement();
            // %04d pads the id to four digits, so call 7 prints as 0007, while longer ids print in
            // full.
            System.out.printf("%04d %s%n", Long.valueOf(callId), call.request().url());
            return new HttpTimingListener(System.nanoTime());
        }
    };


    /**
     * Reset to the callStart time, so every later phase is measured from the start of the call
     * rather than from when the listener was created.
     */
    public long startNanos;

    public HttpTimingListener(long startNanos) {
        this.startNanos = startNanos;
    }

    public final void logPhase(String phase) {
        logTiming( phase, "");
    }

    public final void logTiming(String eventName, String message) {
        long now = System.nanoTime();
        // Only callStart resets the baseline; every other event is measured against it, and the
        // callStart line itself shows 0ms.
        if (eventName.equals("callStart")) startNanos = now;
        StringBuilder sb = new StringBuilder(" ");
        sb.append(eventName);
        sb.append("  ");
        // Elapsed nanoseconds are divided by 1e6 and truncated to whole milliseconds, so 2,750,000
        // ns logs as 2ms.
        sb.append((long) ((now - startNanos) / 1e6));
        sb.append("ms ");
        sb.append(message);
        String logMsg = sb.toString();
        if (LogUtils.debug) {
            Log.w("httpListener", logMsg);
        }
    }

    @Override
    public final void callEnd(Call call) {
        logTiming("callEnd", call.request().toString());
    }

    @Override
    public final void callFailed(Call call, IOException e) {
        // When an exception is given, its message and full stack trace follow the request text on
        // a new line.
        String msg = e != null ? (e.getMessage() + " " + Log.getStackTraceString(e)) : "";
        logTiming("callFailed",
                call.request().toString() + "\n" + msg);
    }

    @Override
    public final void callStart(Call call) {
        call.request().url();
        logTiming("callStart", call.request().toString());
    }

    @Override
    public final void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        logPhase("connectEnd");
    }

    @Override
    public final void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
        logTiming("connectFailed", e!=null? (e.getMessage() + " " + Log.getStackTraceString(e)) : "");
    }

    @Override
    public final void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        logPhase("connectStart");
    }

    @Override
    public final void connectionAcquired(Call call, Connection connection) {
        logPhase("connectionAcquired");
    }

    @Override
    public final void connectionReleased(Call call, Connection connection) {
        logPhase("connectionReleased");
    }

    @Override
    public final void dnsEnd(Call call, String domainName, List addresses) {
        String msg = "";
        try {
            msg = "domain: " + domainName;
            // The resolved addresses are joined with commas inside brackets after the domain; for
            // two addresses this gives "domain: host InetAddress[a,b]", with the trailing comma
            // cut off.
            if (addresses !=  null && addresses.size() > 0) {
                msg = msg + " InetAddress[";
                for (int i = 0; i < addresses.size(); i++) {
                    msg = msg + ((InetAddress) addresses.get(i)).toString() + ",";
                }
                msg = msg.substring(0, msg.length() - 1) + "]";
            }
            logTiming("dnsEnd", msg);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void dnsStart(Call call, String domainName) {
        logPhase("dnsStart");
    }

    @Override
    public final void requestBodyEnd(Call call, long byteCount) {
        logPhase("requestBodyEnd");
    }

    @Override
    public final void requestBodyStart(Call call) {
        logPhase("requestBodyStart");
    }

    @Override
    public final void requestHeadersEnd(Call call, Request request) {
        logPhase("requestHeadersEnd");
    }

    @Override
    public final void requestHeadersStart(Call call) {
        logPhase("requestHeadersStart");
    }

    @Override
    public final void responseBodyEnd(Call call, long byteCount) {
        logPhase("responseBodyEnd");
    }

    @Override
    public final void responseBodyStart(Call call) {
        logPhase("responseBodyStart");
    }

    @Override
    public final void responseHeadersEnd(Call call, Response response) {
        logPhase("responseHeadersEnd");
    }

    @Override
    public final void responseHeadersStart(Call call) {
        logPhase("responseHeadersStart");
    }

    @Override
    public final void secureConnectEnd(Call call, Handshake handshake) {
        logPhase("secureConnectEnd");
    }

    @Override
    public final void secureConnectStart(Call call) {
        logPhase("secureConnectStart");
    }
}
