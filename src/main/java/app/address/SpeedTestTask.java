/*
 * Speed-tests a list of addresses one at a time on the running thread. Each address gets its
 * connect time as latency, or Integer.MAX_VALUE on failure. The list is then sorted in place,
 * fastest first, and passed with resultFlag to the owner's listener. With a 10 s timeout per
 * address, a run can take ten seconds times the list size. Any other exception ends the run with a
 * log line and no result.
 */
package app.address;

import com.yy.comm.utils.LogUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpeedTestTask implements Runnable {
    public final SpeedTestThread owner;
    public final List addresses;
    public final int resultFlag;

    public SpeedTestTask(SpeedTestThread owner, ArrayList addresses, int resultFlag) {
        this.owner = owner;
        this.addresses = addresses;
        this.resultFlag = resultFlag;
    }

    @Override
    public void run() {
        final List addresses = this.addresses;
        LogUtils.d("AddressSpeedTest", " ----> startTest ..... " + addresses.toString());
        try {
            for (Object o : addresses) {
                Address address = (Address) o;
                // The inner catch keeps one unreachable address from stopping the loop. A port
                // outside 0 to 65535 throws IllegalArgumentException instead, which ends the whole
                // run.
                try {
                    LogUtils.d("AddressSpeedTest", " ----> test ..... " + address.toString());
                    final long start = System.currentTimeMillis();
                    // The latency is the open-and-close time of a plain socket; a connect that takes
                    // over 10 s fails, as the IM socket's does (SocketLayerImpl).
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(address.getHost(), address.getPort()), 10000);
                    }
                    final int elapsed = (int) (System.currentTimeMillis() - start);
                    LogUtils.d("AddressSpeedTest", " ----> test ..... " + address.toString() + " done. elapsed:  " + elapsed);
                    address.setLatency(elapsed);
                } catch (IOException e) {
                    address.setLatency(Integer.MAX_VALUE);
                    LogUtils.e("AddressSpeedTest", " 连接测试失败. " + address.toString(), e);
                }
            }
            Collections.sort(addresses, new SpeedTestComparator());
            LogUtils.d("AddressSpeedTest", " ----> all Test done. " + addresses.toString());
            SpeedTestThread.OnTestResultListener listener = owner.listener;
            // The cast needs the listener to be an AddressManager; otherwise the
            // ClassCastException lands in the outer catch.
            if (null != listener) {
                ((AddressManager) listener).onTestResult(resultFlag, addresses);
            }
        } catch (Exception e) {
            LogUtils.e("AddressSpeedTest", " ----> 网络测速被终止..... ", e);
        }
    }
}
