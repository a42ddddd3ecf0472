/*
 * Writes the session User. Invoked with a (key, value) Pair, it encodes the value as a Parcelable
 * into the owner's MMKV store and returns what encode returns.
 */
package app.ui.layout;

import android.os.Parcelable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.dylanc.mmkv.MMKVOwner;
import kotlin.Pair;

public final class SessionUserSetter extends Lambda implements Function1 {
    public final MMKVOwner prefs;

    public SessionUserSetter(SessionPrefs prefs) {
        super(1);
        this.prefs = prefs;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // A null Pair throws here, before anything is written.
        Intrinsics.checkNotNullParameter(pair, "$this$$receiver");
        return this.prefs.mmkv().encode((String) pair.getFirst(), (Parcelable) pair.getSecond());
    }
}
