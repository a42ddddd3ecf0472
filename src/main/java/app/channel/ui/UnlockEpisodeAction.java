/*
 * A no-argument function bound to a DramaPlayFragment that unlocks the fragment's current episode.
 * It shows the loading state, then posts a gem exchange for the short drama content type and the
 * episode id. DramaDetailRefreshCallback then reloads that episode's detail on success or reports
 * the error.
 */
package app.channel.ui;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.GemExChangeApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UnlockEpisodeAction extends FunctionReferenceImpl implements Function0 {
    public UnlockEpisodeAction(Object obj) {
        // The object passed here is the fragment that invoke later casts back from receiver.
        super(0, obj, DramaPlayFragment.class, "unLock", "unLock()V", 0);
    }

    @Override
    public final Object invoke() {
        DramaPlayFragment dramaPlayFragment = (DramaPlayFragment) this.receiver;
        dramaPlayFragment.showLoading(true);
        DramaDetailViewModel viewModel = dramaPlayFragment.viewModel;
        if (viewModel != null) {
            // The id is read once and used both for the exchange and for the reload, so both refer
            // to the same episode.
            int episode_id = dramaPlayFragment.getEpisode().getEpisode_id();
            HttpRequest request = EasyHttp.post(dramaPlayFragment);
            GemExChangeApi api = new GemExChangeApi();
            api.setExchangeGoods(FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), String.valueOf(episode_id));
            ((PostRequest) request.api(api)).request(new DramaDetailRefreshCallback(viewModel, dramaPlayFragment, episode_id));
            return Unit.INSTANCE;
        }
        // Reached when the fragment's view model is unset; this throws after the loading state has
        // already been shown.
        Intrinsics.throwUninitializedPropertyAccessException("mDramaPlayFragmentVM");
        throw null;
    }
}
