/*
 * The API stand-in's part for the Unity game's in-game purchases (job C16, com.velmerio.avg): POST gold/v1/exchange
 * with a branch's node ids (GlodExchangeApi.setNodes: order_id = the project, source_node_id, target_node_id) buys
 * that branch with the user's gold, at the price game.json beside this file gives it. Other gold/v1/exchange calls
 * (a work's unlock) go on to the endpoint an area registered under that path before this one.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class GameApi {
    private final ApiServer server;
    private final ApiServer.Endpoint unlock;
    private final JsonObject seed;

    GameApi(ApiServer server, Path seed) throws IOException {
        this.server = server;
        this.seed = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        unlock = server.endpoint("POST gold/v1/exchange");
        server.register("POST gold/v1/exchange", this::exchange);
    }

    private Object exchange(ApiServer.Call call) throws ApiServer.ApiError {
        if (call.params.get("target_node_id") == null) {
            if (unlock == null) {
                throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "gold/v1/exchange without a branch is not served");
            }
            return unlock.answer(call);
        }
        ApiServer.Session session = server.session(call);
        long project = call.params.get("order_id").getAsLong();
        int source = call.intParam("source_node_id", 0);
        int target = call.intParam("target_node_id", 0);
        JsonObject branch = null;
        for (JsonElement element : seed.getAsJsonArray("branches")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("project_id").getAsLong() == project && candidate.get("source_node_id").getAsInt() == source
                    && candidate.get("target_node_id").getAsInt() == target) {
                branch = candidate;
            }
        }
        if (branch == null) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no paid branch " + source + "->" + target + " in " + project);
        }
        JsonObject user = server.users.get(session.userId);
        int price = branch.get("price").getAsInt();
        int gold = user.get("gold_balance").getAsInt();
        if (gold < price) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "余额不足");
        }
        server.account.bill(session.userId, "GOLD", -price, "解锁剧情分支");
        return null;
    }
}
