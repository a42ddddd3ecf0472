/*
 * Play action for the light-script detail screen. For a logged-in user it takes the script at the
 * activity's current pager position and asks the game server to create a room with the session's
 * user, device and session ids. It then marks the bean as played, shows a start hint on the main
 * dispatcher and reports the play to the server. Logged-out users are sent to login instead.
 */
package app.channel.ui;

import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.codes.AppUtils;
import app.feeds.LightScriptPagerAdapter;
import app.ui.layout.SessionPrefs;

import com.ixvozo.server.system.GameServer;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.ReportPlayApi;
import com.belratro.xcommunity.net.bean.LightScriptDetailBean;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class LightScriptPlayAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Activity that supplies the adapter, current position, view model and lifecycle used here.
     */
    public final LightScriptDetailActivity activity;
    /**
     * Bean captured when the action was built; this is the one marked as played.
     */
    public final LightScriptDetailBean bean;

    public LightScriptPlayAction(LightScriptDetailActivity lightScriptDetailActivity, LightScriptDetailBean lightScriptDetailBean) {
        super(0);
        this.activity = lightScriptDetailActivity;
        this.bean = lightScriptDetailBean;
    }

    @Override
    public final Unit invoke() {
        LightScriptDetailActivity lightScriptDetailActivity = this.activity;
        lightScriptDetailActivity.getClass();
        SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
        if (!sessionPrefs.isLoggedIn()) {
            lightScriptDetailActivity.startActivity(new Intent(lightScriptDetailActivity, LoginActivity.class));
        } else {
            LightScriptPagerAdapter lightScriptPagerAdapter = lightScriptDetailActivity.mAdapter;
            if (lightScriptPagerAdapter != null) {
                // The room is created for the script found at mCurrentPosition, read from the
                // adapter's list when tapped; the lookup throws if the position is out of range.
                LightScriptDetailBean lightScriptDetailBean = lightScriptPagerAdapter.lightScripts.get(lightScriptDetailActivity.mCurrentPosition);
                GameServer gameServer = GameServer.INSTANCE;
                String projectId = String.valueOf(lightScriptDetailBean.getProject_id());
                String title = lightScriptDetailBean.getTitle();
                long userId = sessionPrefs.getUserId();
                String deviceId = SessionPrefs.getImDeviceId();
                Intrinsics.checkNotNull(deviceId);
                // The stored device id must be a decimal long. A null value fails checkNotNull,
                // and non-numeric text throws NumberFormatException, in both cases before any room
                // is created.
                long parseLong = Long.parseLong(deviceId);
                String sessionId = SessionPrefs.getImSessionId();
                // The session id must meet the same rule and is parsed in the call below.
                Intrinsics.checkNotNull(sessionId);
                // The title is passed twice, and RoomResponseHandler receives the activity and the
                // script to handle the server's answer.
                gameServer.createRoom(projectId, title, userId, parseLong, Long.parseLong(sessionId), lightScriptDetailBean.getTitle(), new RoomResponseHandler(lightScriptDetailActivity, lightScriptDetailBean));
                // The bean is marked played right after the room request is issued, without
                // waiting for its result.
                this.bean.setPlayed(true);
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lightScriptDetailActivity);
                // The hint runs as a coroutine in the activity's lifecycle scope on the main
                // dispatcher, and show receives the coroutine's continuation.
                AppUtils.launch(lifecycleScope, Dispatchers.getMain(), (scope, continuation) -> new LightScriptStartHint(lightScriptDetailActivity).show(continuation), 2);
                // The view model is only checked for initialization here; the report itself goes
                // out as a separate POST.
                if (lightScriptDetailActivity.mLightScriptDetailViewModel != null) {
                    int feed_id = lightScriptDetailBean.getFeed_id();
                    HttpRequest post = EasyHttp.post(lightScriptDetailActivity);
                    ReportPlayApi reportPlayApi = new ReportPlayApi();
                    // The feed id comes from the bean, which LightScriptDetailViewModel stamped
                    // with the requested id; NoOpHttpCallback ignores the response.
                    reportPlayApi.resetPlayReport(feed_id);
                    ((PostRequest) post.api(reportPlayApi)).request(new NoOpHttpCallback());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLightScriptDetailViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
