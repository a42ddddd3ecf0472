package app.ui.layout;

import android.os.Parcelable;

import com.belratro.xcommunity.net.bean.User;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the stored user for a key, falling back to the default user given at construction.
 */
public final class SessionUserGetter extends Lambda implements Function1 {
    public final j4.a_2 prefs;
    public final Parcelable defaultValue;

    public SessionUserGetter(SessionPrefs prefs, User user) {
        super(1);
        this.prefs = prefs;
        this.defaultValue = user;
    }

    @Override // me.Function1
    public final Object invoke(Object obj) {
        String key = (String) obj;
        Intrinsics.f(key, "it");
        Parcelable parcelable = this.prefs.a().c(key);
        // A missing stored value returns the shared default instance, not null.
        return parcelable == null ? this.defaultValue : parcelable;
    }
}
