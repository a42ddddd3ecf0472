/*
 * Address manager that keeps each list in SharedPreferences as JSON passed through AesUtils,
 * seeded with two built-in addresses. Each list has its own tag, used both as the preference key
 * and as the second argument to AesUtils.encrypt and decrypt, so a save and its load must use the
 * same tag. The save methods write the current list in full. The address lists load through
 * loadAddressList, while escape urls have their own loader.
 */
package app.address;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.AesUtils;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.address.SmartAddress;

import java.util.Iterator;
import java.util.List;

public final class PreferenceAddressManager extends AddressManager {

    public PreferenceAddressManager(Context context) {
        super(context);
        addresses.add(new SmartAddress("203.0.113.11", 11000));
        addresses.add(new SmartAddress("203.0.113.12", 11001));
    }

    @Override
    public void saveAddresses(Context context) {
        // Called from onTestResult after a primary speed test.
        SharedPreferencesUtils.putString(context, "SER_AR", AesUtils.encrypt(JSON.toJSONString(addresses), "SER_AR"));
    }

    @Override
    public void saveForeignAddresses(Context context) {
        // Called from onTestResult after a foreign speed test, flag 1.
        SharedPreferencesUtils.putString(context, "SER_FOREIGN_AR", AesUtils.encrypt(JSON.toJSONString(foreignAddresses), "SER_FOREIGN_AR"));
    }
    @Override
    public void saveEscapeUrls(Context context){
        SharedPreferencesUtils.putString(context, "SER_ESCAPE_URL",  AesUtils.encrypt(JSON.toJSONString(escapeUrls), "SER_ESCAPE_URL"));
    }
    @Override
    public void saveAntiDos(Context context) {
        SharedPreferencesUtils.putString(context, "SER_ANTI_DOS", AesUtils.encrypt(JSON.toJSONString(antiDosAddresses), "SER_ANTI_DOS"));
    }

    @Override
    public boolean loadFromCache(Context context) {
        return loadAddressList(context, addresses, "SER_AR");
    }

    @Override
    public void loadEscapeUrls(Context context) {
        final String default_value = "";

        String escapeUrlJson = SharedPreferencesUtils.getString(context, "SER_ESCAPE_URL", default_value);
        if (TextUtils.isEmpty(escapeUrlJson)) {
            return;
        } else {
            escapeUrlJson = AesUtils.decrypt(escapeUrlJson, "SER_ESCAPE_URL");
        }
        LogUtils.log(" local " + "SER_ESCAPE_URL" + " addr: " +escapeUrlJson);
        List urlList = JSON.parseArray(escapeUrlJson,
                String.class);
        // Appends rather than replaces, so loading twice adds the stored urls again.
        escapeUrls.addAll(urlList);
    }

    @Override
    public void loadForeignAddresses(Context context) {
        loadAddressList(context, foreignAddresses, "SER_FOREIGN_AR");
    }
    @Override
    public void loadAntiDos(Context context) {
        loadAddressList(context, antiDosAddresses, "SER_ANTI_DOS");
    }
    /**
     * Returns false only when the tag holds no value, and true otherwise, even if nothing valid
     * was parsed.
     */
    public final boolean loadAddressList(Context context, List<Address> addressList, String tag) {
        final String default_value = "";
        SmartAddress address;
        Iterator iterator;
        String aJson = SharedPreferencesUtils.getString(context, tag, default_value);
        if (TextUtils.isEmpty(aJson)) {
            return false;
        } else {
            aJson = AesUtils.decrypt(aJson, tag);
        }
        LogUtils.log(" local " + tag + " addr: " +aJson);
        List<SmartAddress> addresses = JSON.parseArray(aJson,
                SmartAddress.class);
        if (addresses!=null && addresses.size()>0){
            for (iterator = addresses.iterator(); iterator.hasNext();) {
                address = (SmartAddress) iterator.next();
                if(TextUtils.isEmpty(address.host) || address.port==0){
                    iterator.remove();
                }
            }
            // The target list is replaced only when entries survive the filter, so otherwise the
            // defaults from the constructor stay.
            if (addresses.size() > 0){
                addressList.clear();
                addressList.addAll(addresses);
            }
        }
        return true;
    }

}
