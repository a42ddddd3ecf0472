/*
 * Address manager backed by the JSON file ip.txt in the storage directory, seeded with one
 * built-in address. loadFromCache parses the file into SmartAddress entries and drops those with
 * an empty host or port 0. It replaces the list only if some entries survive, so otherwise the
 * built-in address stays.
 */
package app.address;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.address.SmartAddress;

import java.util.Iterator;
import java.util.List;

public final class LocalAddressManager extends AddressManager {
    public static final String IP_FILE_PATH = com.yy.comm.utils.FileUtil.getStorageDir() + "/ip.txt";
    public LocalAddressManager(Context context) {
        super(context);
        addresses.add(new SmartAddress("203.0.113.10", 11000));
    }

    @Override
    public boolean loadFromCache(Context context) {
        final List<SmartAddress> ips;
        String aJson = FileUtil.readText(IP_FILE_PATH);
        if (TextUtils.isEmpty(aJson)) {
            return false;
        } else {
            LogUtils.log(" local " + IP_FILE_PATH + " addr: " +aJson);
            ips = JSON.parseArray(aJson,
                    SmartAddress.class);
            if (ips != null && ips.size() > 0){
                for (Iterator<SmartAddress> it = ips.iterator(); it.hasNext();) {
                    SmartAddress address = it.next();
                    if(TextUtils.isEmpty(address.host)||address.port==0){
                        it.remove();
                    }
                }
                if (ips.size() > 0){
                    addresses.clear();
                    addresses.addAll(ips);
                }
                // Set once the parsed list is non-empty, even when every entry was then filtered
                // out.
                loadAntiDos = true;
            }
        }
        // True only means the file had text, not that the list changed.
        return true;
    }
}
