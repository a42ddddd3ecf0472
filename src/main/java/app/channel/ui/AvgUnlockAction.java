/*
 * Function reference bound to an AvgDetailActivity's unLock method. When invoked, it shows the
 * loading state and builds a gem exchange request for the activity's current feed. It posts the
 * request through EasyHttp with the activity as lifecycle owner. The result goes to
 * AvgDetailHttpCallback along with the activity's content view model and feed id. The activity's
 * detail bean must be set before this runs.
 */
package app.channel.ui;

import kotlin.jvm.internal.FunctionReferenceImpl;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.GemExChangeApi;
import com.belratro.xcommunity.net.bean.AVGDetailBean;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AvgUnlockAction extends FunctionReferenceImpl implements Function0 {
    public AvgUnlockAction(Object receiver) {
        super(0, receiver, AvgDetailActivity.class, "unLock", "unLock()V", 0);
    }

    @Override
    public final Object invoke() {
        AvgDetailActivity activity = (AvgDetailActivity) this.receiver;
        activity.showLoading(true);
        PostInteractionViewModel viewModel = activity.getContentViewModel();
        int feedId = activity.getFeedsId();
        AVGDetailBean detail = activity.mAVGDetailBean;
        // An unset detail bean throws UninitializedPropertyAccessException, and by then loading is
        // already showing.
        if (detail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAVGDetailBean");
            throw null;
        }
        String feed_sub_type = detail.getFeed_sub_type();
        // A detail with no sub type falls back to the AVG content sub type value.
        if (feed_sub_type == null) {
            feed_sub_type = FeedsItemBean.ContentSubType.AVG.getValue();
        }
        Intrinsics.checkNotNullParameter(feed_sub_type, "subType");
        HttpRequest request = EasyHttp.post(activity);
        GemExChangeApi api = new GemExChangeApi();
        // The feed id goes to the API as its decimal string, for example 42 becomes "42".
        api.setExchangeGoods(feed_sub_type, String.valueOf(feedId));
        ((PostRequest) request.api(api)).request(new AvgDetailHttpCallback(viewModel, activity, feedId));
        return Unit.INSTANCE;
    }
}
