package com.belratro.xcommunity;

import android.content.Context;

import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.net.bean.ReportConfigBean;
import com.belratro.xcommunity.net.bean.User;
import com.google.gson.Gson;
import com.yy.comm.utils.AppUtils;
import com.velmerio.avg.GameManager;
import com.velmerio.avg.GameMessageHandle;
import com.velmerio.avg.GameProcessMessageHandle;
import com.velmerio.avg.GameServiceManage;
import com.velmerio.avg.http.bean.HttpBaseDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.layout.SessionPrefs;
import user.UserManager;

/**
 * The README's example of the Unity game host (com.velmerio.avg), a library inside the app that nothing in it
 * starts. It does the caller's part (its two handles, and GameManager.startGame with the work and the logged-in
 * user) and Unity's part (GameServiceManage.receiveUnityMessage, as the engine's native bridge calls it), no more.
 */
public final class GameHostExample {
    private GameHostExample() {
    }

    /** The caller's handle in the main process: what the game process tells it, in order. */
    public static final class MainProcessHandle implements GameProcessMessageHandle {
        public final List<String> received = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onReceiveSubprocessMessage(String event) {
            received.add(event);
        }
    }

    /** The caller's handle in the game process (made there by its class name) for Unity's other requests. */
    public static final class GameHandle implements GameMessageHandle {
        public GameHandle() {
        }

        @Override
        public void handleGameMessage(Context context, String event) {
        }

        @Override
        public void receiveMainProcessMessage(String event) {
        }
    }

    /** Starts the work's game for the logged-in user, as a work's detail page would. */
    public static void startGame(Context context, InteractiveFictionDetailBean work, MainProcessHandle handle) {
        User user = SessionPrefs.getUserLiveData().getValue();
        HttpBaseDataBean http = new HttpBaseDataBean(SessionPrefs.getLoginToken(), SessionPrefs.getTokenExpireTime(),
                SessionPrefs.getImDeviceId(), 0L, Objects.toString(AppUtils.getVersionName(), ""), new ReportConfigBean(new ArrayList<>(), "N", "0"));
        GameManager.INSTANCE.startGame(context, http, work, user, UserManager.INSTANCE.getConfig().getGolds_per_stone(), "",
                handle, GameHandle.class);
    }

    /** The work as feed/v1/interactiveFictionDetail describes it (fields the game host reads). */
    public static InteractiveFictionDetailBean work(int feedId, long projectId, String title, String url) {
        return new Gson().fromJson("{\"feedsId\":" + feedId + ",\"project_id\":" + projectId + ",\"title\":\"" + title
                + "\",\"feed_sub_type\":\"INTERACTIVE_FICTION\",\"url\":\"" + url + "\",\"openUrl\":\"" + url
                + "\",\"unlocked_edges\":[]}", InteractiveFictionDetailBean.class);
    }

    /** Unity asks to buy the branch from node source to node target of the project for price gold. */
    public static void buyBranch(long projectId, int source, int target, int price) throws JSONException {
        JSONObject data = new JSONObject().put("feature_type", "BRANCH").put("project_type", "INTERACTIVE_FICTION")
                .put("project_id", projectId).put("node_id", source).put("branch_node_id", target)
                .put("coin_type", "GOLD").put("price", price).put("content", new JSONObject());
        GameServiceManage.INSTANCE.receiveUnityMessage(new JSONObject().put("name", "GamePurchaseReq").put("data", data).toString());
    }
}
