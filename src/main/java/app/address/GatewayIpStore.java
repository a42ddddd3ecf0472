/*
 * Stores one of several roles picked by the type tag, reusing the state and context fields for
 * each. In the address role built by getInstance, state is an AddressManager and context is the
 * Android context. The update methods replace one of its lists under the manager's lock and
 * persist it, and the main and overseas updates also rebuild the address list and post a speed
 * test. Type 1 behaves as a value pair, and the synchronized queue methods use the same two fields
 * as head and tail.
 */
package app.address;

import android.content.Context;

import androidx.collection.ArrayMap;
import app.delegate.Delegate;
import app.endpoint.TimeSync;
import app.message.MessageMapper;
import app.network.NetworkUtils;
import app.address.GatewayIpStore;
import app.queue.QueueNode;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;
import com.alibaba.fastjson.JSON;
import com.google.protobuf.ProtocolStringList;
import com.yy.comm.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class GatewayIpStore {

    /**
     * Role tag: 0 address manager, 1 value pair, 2 AtomicReference with ArrayMap, 3 delegate with
     * configurator array; every type except 1 keeps Object's identity-based equals, hashCode and
     * toString.
     */
    public final int type;
    public Object state;
    public Object context;

    public GatewayIpStore(int type) {
        this.type = type;
    }

    /**
     * Picks LocalAddressManager once TimeSync has synced and PreferenceAddressManager otherwise,
     * makes it the speed-test listener, and loads every cached list before buildAddressList and
     * the sort.
     */
    public GatewayIpStore(Context context) {
        this.type = 0;
        this.context = context;
        AddressManager addressManager;
        if (TimeSync.SingletonHolder.instance.synced) {
            addressManager = new LocalAddressManager(context);
        } else {
            addressManager = new PreferenceAddressManager(context);
        }
        this.state = addressManager;
        SpeedTestThread speedTestThread = SpeedTestThread.SpeedTestThreadHolder.INSTANCE;
        speedTestThread.listener = addressManager;
        Context context2 = addressManager.context;
        addressManager.loadFromCache(context2);
        addressManager.loadAntiDos(context2);
        addressManager.loadEscapeUrls(context2);
        addressManager.loadForeignAddresses(context2);
        addressManager.buildAddressList();
        LinkedList<Address> linkedList = addressManager.sortedAddresses;
        // After sorting, one of the first three entries is moved to the front at random.
        Collections.sort(linkedList, new LatencyAscComparator());
        int size = linkedList.size();
        if (size > 1) {
            Random random = new Random(System.currentTimeMillis());
            int min = linkedList.size();
            if (linkedList.size() > 3) {
                min = 3;
            }
            // The mask keeps the draw non-negative. For example, five addresses give min 3, and a
            // low byte of 200 gives 200 % 3 = 2, which moves the third entry first; a result of 0
            // keeps the order.
            int abs = (random.nextInt() & 255) % min;
            if (abs > 0) {
                linkedList.addFirst(linkedList.remove(abs));
            }
        }
    }

    public GatewayIpStore(Delegate delegate, Object[] configurators) {
        this.type = 3;
        this.state = delegate;
        this.context = configurators;
    }

    public GatewayIpStore() {
        this.type = 2;
        this.state = new AtomicReference<>();
        this.context = new ArrayMap<>();
    }

    public final String currentAddressText() {
        Address address = ((AddressManager) this.state).currentAddress;
        if (address != null) {
            return address.toString();
        }
        return "null";
    }

    @Override
    public final boolean equals(Object obj) {
        // Only type 1 compares by value, requiring state and context each to be equal or both
        // null; hashCode XORs the same two hashes so that it matches.
        switch (this.type) {
            case 1:
                if (!(obj instanceof GatewayIpStore)) {
                    return false;
                }
                GatewayIpStore other = (GatewayIpStore) obj;
                Object obj2 = this.state;
                if (!(obj2 == null ? other.state == null : obj2.equals(other.state))) {
                    return false;
                }
                return this.context == null ? other.context == null : this.context.equals(other.context);
            default:
                return super.equals(obj);
        }
    }

    /**
     * Returns early unless NetworkUtils reports a connection, so an outage demotes no address;
     * context must be the Android context, as in the address role.
     */
    public final void switchAddress(long j, boolean success) {
        if (!NetworkUtils.isConnected((Context) this.context)) {
            LogUtils.d("AbstractAddressManager.java", " 网络不可用, 不用更改地址连接");
            return;
        }
        AddressManager addressManager = (AddressManager) this.state;
        Address address = addressManager.currentAddress;
        if (address != null) {
            address.setEnabled(success);
            synchronized (addressManager) {
                // On success, or with nothing to switch to, every address is reset and the order
                // is kept. Otherwise the failing current address goes last, so [A, B, C] with A
                // current becomes [B, C, A].
                if (success || addressManager.sortedAddresses.size() <= 1) {
                    Iterator<Address> it = addressManager.sortedAddresses.iterator();
                    while (it.hasNext()) {
                        it.next().reset();
                    }
                    return;
                }
                LogUtils.d("AddressManager", "开始切换地址，排序前：" + JSON.toJSONString(addressManager.sortedAddresses));
                // If the current address is no longer listed, remove returns false and nothing is
                // appended.
                if (addressManager.sortedAddresses.remove(addressManager.currentAddress)) {
                    addressManager.sortedAddresses.addLast(addressManager.currentAddress);
                }
                LogUtils.d("AddressManager", "开始切换地址，排序后：" + JSON.toJSONString(addressManager.sortedAddresses));
            }
        }
    }

    public final void updateIpList(int updateType, List list) {
        AddressManager addressManager = (AddressManager) this.state;
        // Ignored while the loadAntiDos flag is set or when isDifferent finds no change; a change
        // also triggers a reconnect with an IPChanged event.
        if (addressManager.loadAntiDos || !AddressManager.isDifferent(addressManager.addresses, list)) {
            return;
        }
        LogUtils.d("AddressManager", " IP 列表有更新，需要更新本地IP列表 ---> updateType " + updateType);
        synchronized (addressManager) {
            addressManager.addresses.clear();
            addressManager.addresses.addAll(list);
            addressManager.buildAddressList();
            MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance, 2, false, SocketEvent.IPChanged, "IP列表变更, 重连, IP updateType: " + updateType);
        }
        SpeedTestThread speedTestThread = SpeedTestThread.SpeedTestThreadHolder.INSTANCE;
        // The task receives a copy, so later list replacements do not alter what it tests; the
        // overseas update passes 1 here.
        speedTestThread.handler.post(new SpeedTestTask(speedTestThread, new ArrayList<>(addressManager.addresses), 0));
        addressManager.saveAddresses(addressManager.context);
    }

    /**
     * Only replaces and saves the list: there is no rebuild, speed test or reconnect.
     */
    public final void updateHighDefenseIpList(ArrayList arrayList) {
        AddressManager addressManager = (AddressManager) this.state;
        if (AddressManager.isDifferent(addressManager.antiDosAddresses, arrayList)) {
            LogUtils.d("AddressManager", " IP 高防列表有更新，需要更新本地高防IP列表 --->");
            synchronized (addressManager) {
                addressManager.antiDosAddresses.clear();
                addressManager.antiDosAddresses.addAll(arrayList);
            }
            addressManager.saveAntiDos(addressManager.context);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.type) {
            case 1:
                Object obj = this.state;
                int hashCode = obj == null ? 0 : obj.hashCode();
                Object obj2 = this.context;
                return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    public final void updateEscapeIpList(ProtocolStringList protocolStringList) {
        AddressManager addressManager = (AddressManager) this.state;
        // Null or empty input is ignored, so the stored escape URLs are never cleared here.
        if (protocolStringList == null || protocolStringList.size() == 0) {
            return;
        }
        boolean z = true;
        // The list counts as unchanged only when sizes match and every incoming URL is already
        // stored. Order is ignored, so [x, y] against a stored [y, x] skips the save.
        if (protocolStringList.size() == addressManager.escapeUrls.size()) {
            Iterator it = protocolStringList.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (!addressManager.escapeUrls.contains((String) it.next())) {
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            LogUtils.d("AddressManager", " IP 逃生门列表有更新，需要更新本地逃生门列表 --->");
            synchronized (addressManager) {
                addressManager.escapeUrls.clear();
                addressManager.escapeUrls.addAll(protocolStringList);
            }
            addressManager.saveEscapeUrls(addressManager.context);
        }
    }

    public final void updateOverseasIpList(ArrayList arrayList) {
        AddressManager addressManager = (AddressManager) this.state;
        // Unlike updateIpList, there is no loadAntiDos check and no reconnect.
        if (AddressManager.isDifferent(addressManager.foreignAddresses, arrayList)) {
            LogUtils.d("AddressManager", " 海外IP列表有更新，需要更新本地海外IP列表 ---> " + arrayList.toString());
            synchronized (addressManager) {
                addressManager.foreignAddresses.clear();
                addressManager.foreignAddresses.addAll(arrayList);
                addressManager.buildAddressList();
            }
            SpeedTestThread speedTestThread = SpeedTestThread.SpeedTestThreadHolder.INSTANCE;
            speedTestThread.handler.post(new SpeedTestTask(speedTestThread, new ArrayList<>(addressManager.foreignAddresses), 1));
            addressManager.saveForeignAddresses(addressManager.context);
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 1:
                return "Pair{" + this.state + " " + this.context + "}";
            default:
                return super.toString();
        }
    }


    /**
     * Double-checked lazy singleton behind a volatile field; only the first caller's application
     * context is kept, and later arguments are ignored.
     */
    public static GatewayIpStore getInstance(Context ctx) {
        if (instance == null) {
            synchronized (GatewayIpStore.class) {
                if (instance == null) {
                    Context ctx2 =
                            ctx.getApplicationContext();
                    instance = new GatewayIpStore(ctx2);
                }
            }
        }
        return instance;

    }

    public static volatile GatewayIpStore instance;

    // Queue mode: state holds the head node, context holds the tail node.
    public final synchronized void enqueue(QueueNode js) {
        QueueNode tail = (QueueNode) context;
        if (tail != null) {
            tail.next = js;
            context = js;
        } else if (state != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            context = js;
            state = js;
        }
        notifyAll();
    }

    public final synchronized QueueNode dequeue() {
        QueueNode r = (QueueNode) state;
        // When the last node leaves, the tail is cleared too, so the next enqueue starts a new
        // head instead of linking onto a removed node.
        if (r != null && (state = r.next) == null) context = null;
        return r;
    }

    public final synchronized QueueNode take() throws InterruptedException {
        // Waits once, for at most one second, and is woken early by enqueue's notifyAll; it can
        // still return null if nothing arrived.
        if (state == null) wait(1000);
        return dequeue();
    }
}
