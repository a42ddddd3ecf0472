package app.ui.layout;

import android.os.Parcelable;

import me.Function1;

import ne.Intrinsics;
import ne.l_2;

/**
 * Writes a key and user pair into the backing store.
 */
public final class SessionUserSetter extends l_2 implements Function1 {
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
