package app.ui.layout;

import android.os.Parcelable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a key and user pair into the backing store.
 */
public final class SessionUserSetter extends Lambda implements Function1 {
    public final j4.a_2 prefs;

    public SessionUserSetter(SessionPrefs prefs) {
        super(1);
        this.prefs = prefs;
    }

    @Override // me.Function1
    public final Object invoke(Object obj) {
        ae.e_2 pair = (ae.e_2) obj;
        Intrinsics.f(pair, "$this$$receiver");
        return this.prefs.a().f((String) pair.a, (Parcelable) pair.b);
    }
}
