/*
 * Wraps a ChannelBanner callback as a Kotlin one-argument function object bound to a receiver, so
 * it can be passed wherever a Function1 is expected. The generic invoke casts its argument and
 * returns Unit.
 */
package app.feed;

import com.belratro.xcommunity.net.bean.ChannelBanner;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Bound reference to ChannelBannerFragment.bannerClick; invoke only checks the banner is non-null and
 * does nothing else.
 */
public final class ChannelBannerClickHandler extends FunctionReferenceImpl implements Function1
{
    public ChannelBannerClickHandler(final Object o) {
        // The arguments are the arity 1, the bound receiver, the owner class, the method name and
        // the JVM signature.
        super(1, o, ChannelBannerFragment.class, "bannerClick", "bannerClick(Lcom/belratro/xcommunity/net/bean/ChannelBanner;)V", 0);
    }

    public final Object invoke(final Object o) {
        // Any argument that is not a ChannelBanner fails here with ClassCastException, before the
        // null check runs.
        this.invoke((ChannelBanner)o);
        return Unit.INSTANCE;
    }

    public final void invoke(final ChannelBanner channelBanner) {
        Intrinsics.checkNotNullParameter(channelBanner, "p0");
    }
}
