/*
 * Reads the stored User for the session delegate. Invoked with the MMKV key, it decodes a
 * Parcelable User from the owner's store and falls back to the User given at construction.
 */
package app.ui.layout;

import android.os.Parcelable;

import com.belratro.xcommunity.net.bean.User;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.dylanc.mmkv.MMKVOwner;

public final class SessionUserGetter extends Lambda implements Function1 {
    public final MMKVOwner prefs;
    public final Parcelable defaultValue;

    public SessionUserGetter(SessionPrefs prefs, User user) {
        super(1);
        this.prefs = prefs;
        this.defaultValue = user;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String key = (String) obj;
        Intrinsics.checkNotNullParameter(key, "it");
        Parcelable parcelable = this.prefs.mmkv().decodeParcelable(key, User.class);
        // Null means nothing is stored under the key. The one default object is shared by every
        // such read, so changes made to it show up in later reads.
        return parcelable == null ? this.defaultValue : parcelable;
    }
}
