package app.feed;

import com.belratro.xcommunity.net.bean.ChannelBanner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Bound reference to FeedListFragment.bannerClick; invoke only checks the banner is non-null and
 * does nothing else.
 */
public final class ChannelBannerClickHandler extends ne.i_2 implements Function1
{
    public ChannelBannerClickHandler(final Object o) {
        super(1, o, FeedListFragment.class, "bannerClick", "bannerClick(Lcom/belratro/xcommunity/net/bean/ChannelBanner;)V");
    }

    public final Object invoke(final Object o) {
        this.invoke((ChannelBanner)o);
        return Unit.a;
    }

    public final void invoke(final ChannelBanner channelBanner) {
        Intrinsics.f(channelBanner, "p0");
    }
}
