/*
 * Keeps the primary, foreign and anti-DoS address lists plus escape urls, and merges addresses
 * into sortedAddresses, the order in which they are offered. Subclasses choose where lists are
 * stored through the load and save hooks, which do nothing here. Speed-test results come back
 * through onTestResult, which replaces a list, saves it and re-sorts sortedAddresses.
 * buildAddressList rebuilds sortedAddresses from scratch. List updates in both methods hold this
 * object's monitor.
 */
package app.address;

import android.content.Context;

import app.network.NetworkUtils;

import com.alibaba.fastjson.JSON;
import com.yy.imm.address.SmartAddress;
import com.yy.comm.utils.LogUtils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AddressManager implements SpeedTestThread.OnTestResultListener {
    /**
     * 测试正在使用的连接地址信息
     */
    public Address currentAddress;
    /**
     * Set by LocalAddressManager.loadFromCache once its cache file yields a non-empty list.
     */
    public boolean loadAntiDos = false;
    public final LinkedList<Address> addresses = new LinkedList<>();
    //反Dos攻击的ip地址
    public final LinkedList<Address> antiDosAddresses = new LinkedList<>();
    public final ArrayList escapeUrls = new ArrayList();
    public final ArrayList foreignAddresses = new ArrayList();
    public final LinkedList<Address> sortedAddresses = new LinkedList<>();
    public final Context context;

    /**
     * 两个list 数据交集个数与自身相同则列表相等，其他情况均不相等；active 为空时返回 false
     */

    public static boolean isDifferent(AbstractList cache, List active){
        // Example: cache [A, B] with active [B, A] gives false. Active [A, A] also gives false,
        // since only the elements of active are looked up in cache.
        if (active == null || active.size() == 0) {
            return false;
        }
        if(active.size() == cache.size() ){
            Iterator<Address> ac = active.iterator();
            while(ac.hasNext()) {
                if (!cache.contains(ac.next())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public abstract boolean loadFromCache(Context context);

    public void loadForeignAddresses(Context context){}

    public void loadEscapeUrls(Context context){}
    public void loadAntiDos(Context context){}

    public final void onTestResult(int flag, List result) {
        // Flag 0 replaces the primary list and flag 1 the foreign list; any other flag only
        // re-sorts.
        if (flag == SpeedTestThread.FLAG_DEFAULT) {
            synchronized (this) {
                addresses.clear();
                addresses.addAll(result);
            }
            saveAddresses(context);
        } else if (flag == 1) {
            // 1: foreign address list
            synchronized (this) {
                foreignAddresses.clear();
                foreignAddresses.addAll(result);
            }
            saveForeignAddresses(context);
        }

        synchronized (this) {
            // Sorting reorders what sortedAddresses already holds, by ascending latency. Replaced
            // lists reach it only on the next buildAddressList.
            Collections.sort(sortedAddresses, new LatencyOrderComparator());
            LogUtils.d("AddressManager", " onTestResult ---> flag:" + flag + "  " + JSON.toJSONString(sortedAddresses));
        }
    }


    public void saveAddresses(Context context) {
    }

    public void saveForeignAddresses(Context context) {
    }
    public void saveEscapeUrls(Context context){}
    public void saveAntiDos(Context context){}

    public AddressManager(Context context) {
        this.context = context;
    }

    public final synchronized void buildAddressList() {
        sortedAddresses.clear();
        // The system property xcommunity.im.address ("host:port"), when set, is the only IM gateway (a server on
        // this machine), as xcommunity.api.host names the HTTP API host (BaseServer).
        String local = System.getProperty("xcommunity.im.address");
        if (local != null) {
            // lastIndexOf lets the host itself contain colons: "h:9000" gives host "h" and port
            // 9000. A value with no colon throws StringIndexOutOfBoundsException.
            int colon = local.lastIndexOf(':');
            sortedAddresses.add(new SmartAddress(local.substring(0, colon), Integer.parseInt(local.substring(colon + 1))));
            return;
        }
        boolean isOverseas = NetworkUtils.isOverseas(context);
        LogUtils.d("AddressManager", "------> isOverseas: "+isOverseas+" "+Arrays.toString(foreignAddresses.toArray()));
        // Foreign addresses go first, so they are preferred abroad; the primary list always
        // follows.
        if(NetworkUtils.isOverseas(context) && foreignAddresses.size()>0){
            sortedAddresses.addAll(foreignAddresses);
        }
        sortedAddresses.addAll(addresses);
    }
}
