/*
 * The account area of the API stand-in (ApiServer): the user's own settings (profile, privacy, real name, push
 * token, log out, delete), follows and blocks, the user's lists (playing, collected, commented, footprints, the
 * last two from the content area's comments and likes), products, orders and bills, received messages (the
 * comments and likes from the content area's), usage reports, the upgrade prompt, login activities and the
 * rewarded-ad offers. Answers from ApiServer's state and from its own (seeded from account.json beside this file)
 * and changes them. Payment platforms can't be reached: an order stays unpaid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Registered on the server by one line in its constructor. */
final class AccountApi {
    static final String NOT_PAID = "NOT_PAY";
    /** The privacy_type labels EditPrivacySetApi sends, and the flag of User.privacy each one flips. */
    private static final Map<String, String> PRIVACY_FLAGS = Map.of(
            "在玩", "open_playing", "点评", "open_comment_or_reply_feeds", "收藏", "open_favorites");

    private final ApiServer server;
    private final JsonObject seed;
    /** Orders by order_id. */
    final Map<String, JsonObject> orders = new HashMap<>();
    /** Each user's bills, latest first: "stones" and "golds". */
    private final Map<Integer, Map<String, List<JsonObject>>> bills = new HashMap<>();
    /** Whom each user blocked. */
    private final Map<Integer, Set<Integer>> blocks = new HashMap<>();
    /** The push token each user's device reported. */
    final Map<Integer, String> pushTokens = new HashMap<>();
    /** report/v1/reportData events in order: what the reports server collected. */
    final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private int nextOrder = 1;

    AccountApi(ApiServer server, Path seedFile) throws IOException {
        this.server = server;
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("bills").entrySet()) {
            for (Map.Entry<String, JsonElement> kind : user.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement bill : kind.getValue().getAsJsonArray()) {
                    billsOf(Integer.parseInt(user.getKey()), kind.getKey()).add(bill.getAsJsonObject());
                }
            }
        }
        // Every user shows all lists until they choose otherwise.
        for (JsonObject user : server.users.values()) {
            if (!user.has("privacy")) {
                JsonObject open = new JsonObject();
                for (String name : PRIVACY_FLAGS.values()) {
                    open.addProperty(name, true);
                }
                user.add("privacy", open);
            }
        }
        // The seed's follows and collections ({user: {id: when}}) join the shared ones.
        for (String kind : new String[] {"follows", "favorites"}) {
            Map<Integer, Set<Integer>> shared = kind.equals("follows") ? server.follows : server.favorites;
            for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject(kind).entrySet()) {
                for (Map.Entry<String, JsonElement> id : entry.getValue().getAsJsonObject().entrySet()) {
                    shared.computeIfAbsent(Integer.parseInt(entry.getKey()), k -> new LinkedHashSet<>())
                            .add(Integer.parseInt(id.getKey()));
                    server.times.put(kind + ":" + entry.getKey() + ":" + id.getKey(), id.getValue().getAsLong());
                }
            }
        }
        server.register("PUT user/v1/info", this::putInfo);
        server.register("PUT user/v1/privacy", this::privacy);
        server.register("POST user/v1/identityVerify", this::identityVerify);
        server.register("POST user/v1/logout", this::logout);
        server.register("POST user/v1/unregister", this::unregister);
        server.register("POST user/v1/apnsToken", this::apnsToken);
        server.register("GET user/v1/follows", this::follows);
        server.register("GET user/v1/followers", call -> users(call, 2));
        server.register("POST user/v1/block", call -> block(call, true));
        server.register("POST user/v1/unblock", call -> block(call, false));
        server.register("GET user/v1/blocks", this::blocks);
        server.register("GET feed/v1/playings", call -> feedList(call, server.playings, "playings"));
        server.register("GET feed/v1/favoriteFeeds", call -> feedList(call, server.favorites, "feeds"));
        server.register("GET feed/v1/commentOrReplyFeeds", call -> feedList(call, commented(), "feeds"));
        server.register("GET feed/v1/footPrints", this::footPrints);
        server.register("GET product/v1/stones", call -> products("stones"));
        server.register("GET product/v1/golds", call -> products("golds"));
        server.register("POST order/v1/order", this::order);
        server.register("GET order/v1/order", this::orderStatus);
        server.register("GET stone/v1/stones", call -> bills(call, "stones"));
        server.register("GET gold/v1/golds", call -> bills(call, "golds"));
        server.register("GET msg/v1/receivedCommentOrReplies", this::receivedComments);
        server.register("GET msg/v1/receivedLikeOrFavorites", this::receivedFavorites);
        server.register("GET msg/v1/unreadMsgNum", this::unread);
        server.register("POST report/v1/reportData", this::report);
        server.register("GET version/v1/latestUpgradePrompt", this::upgrade);
        server.register("GET activity/v1/activities", call -> activities(call, "activities"));
        server.register("GET activity/v1/independentActivities", call -> activities(call, "independent_activities"));
        server.register("GET ad/v1/ads", call -> seed.get("ads"));
    }

    private JsonObject me(ApiServer.Call call) throws ApiServer.ApiError {
        return server.users.get(server.session(call).userId);
    }

    /** PUT user/v1/info: the profile as sent (EditUserInfoActivity sends every field); a nickname is required. */
    private Object putInfo(ApiServer.Call call) throws ApiServer.ApiError {
        JsonObject user = me(call);
        if (call.stringParam("nickname", "").trim().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "昵称不能为空");
        }
        for (String name : new String[] {"nickname", "avatar_url", "bgi_url", "introduction"}) {
            user.addProperty(name, call.stringParam(name, ""));
        }
        for (String name : new String[] {"bgi_width", "bgi_height"}) {
            user.addProperty(name, call.intParam(name, 0));
        }
        return user;
    }

    /** PUT user/v1/privacy: flips the flag that the label privacy_type names. */
    private Object privacy(ApiServer.Call call) throws ApiServer.ApiError {
        JsonObject user = me(call);
        String flag = PRIVACY_FLAGS.get(call.stringParam("privacy_type", ""));
        if (flag == null) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no privacy type " + call.stringParam("privacy_type", ""));
        }
        JsonObject privacy = user.getAsJsonObject("privacy");
        privacy.addProperty(flag, !privacy.get(flag).getAsBoolean());
        return privacy;
    }

    /** POST user/v1/identityVerify: a name and an 18-character ID number (id_type 1) verify the user. */
    private Object identityVerify(ApiServer.Call call) throws ApiServer.ApiError {
        JsonObject user = me(call);
        if (call.stringParam("name", "").trim().isEmpty()
                || !call.stringParam("id_number", "").matches("\\d{17}[\\dXx]")) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "身份信息有误");
        }
        user.addProperty("real_name", call.stringParam("name", ""));
        user.addProperty("identity_verified", true);
        return null;
    }

    /** POST user/v1/logout: the token stops working. */
    private Object logout(ApiServer.Call call) throws ApiServer.ApiError {
        server.session(call);
        server.sessions.remove(call.token);
        return null;
    }

    /** POST user/v1/unregister: the account is gone: its sessions end and its phone number is free again. */
    private Object unregister(ApiServer.Call call) throws ApiServer.ApiError {
        int id = server.session(call).userId;
        JsonObject user = server.users.get(id);
        user.addProperty("unregistered", true);
        user.addProperty("phone_number", "");
        server.sessions.values().removeIf(session -> session.userId == id);
        return null;
    }

    private Object apnsToken(ApiServer.Call call) throws ApiServer.ApiError {
        pushTokens.put(server.session(call).userId, call.stringParam("apns_token", ""));
        return null;
    }

    private Object follows(ApiServer.Call call) throws ApiServer.ApiError {
        return users(call, call.intParam("follow_type", 1));
    }

    /**
     * user/v1/follows (and followers): one page of the users whom target_user_id (default: the caller) follows
     * (type 1), who follow them (2 fans, 4 new fans) or both (3 friends), latest first.
     */
    private Object users(ApiServer.Call call, int type) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        int target = call.intParam("target_user_id", 0) == 0 ? me : call.intParam("target_user_id", 0);
        Set<Integer> following = server.follows.getOrDefault(target, Collections.emptySet());
        List<Integer> ids = new ArrayList<>();
        for (int id : server.users.keySet()) {
            boolean fan = server.follows.getOrDefault(id, Collections.emptySet()).contains(target);
            if (type == 1 ? following.contains(id) : type == 3 ? fan && following.contains(id) : fan) {
                ids.add(0, id);
            }
        }
        JsonArray page = new JsonArray();
        for (int id : page(ids, call)) {
            JsonObject user = server.users.get(id);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.add("nickname", user.get("nickname"));
            row.addProperty("avatar_url", text(user, "avatar_url"));
            row.addProperty("introduction", text(user, "introduction"));
            row.addProperty("follow_time", server.times.getOrDefault(type == 1 ? "follows:" + target + ":" + id
                    : "follows:" + id + ":" + target, 0L));
            row.addProperty("current_user", id == me);
            row.addProperty("follow_current_user", server.follows.getOrDefault(id, Collections.emptySet()).contains(me));
            row.addProperty("followed_by_current_user", server.follows.getOrDefault(me, Collections.emptySet()).contains(id));
            page.add(row);
        }
        JsonObject bundle = new JsonObject();
        bundle.add("follows", page);
        return bundle;
    }

    /** user/v1/block and unblock: a block also ends the follows between the two. */
    private Object block(ApiServer.Call call, boolean block) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        int target = call.intParam("target_user_id", 0);
        if (!server.users.containsKey(target) || target == me) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no user " + target);
        }
        Set<Integer> mine = blocks.computeIfAbsent(me, k -> new LinkedHashSet<>());
        if (block) {
            mine.add(target);
            server.follows.getOrDefault(me, new LinkedHashSet<>()).remove(target);
            server.follows.getOrDefault(target, new LinkedHashSet<>()).remove(me);
        } else {
            mine.remove(target);
        }
        return null;
    }

    /** user/v1/blocks: a page of the users the caller blocked, and of those who blocked the caller. */
    private Object blocks(ApiServer.Call call) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        List<Integer> blocked = new ArrayList<>(blocks.getOrDefault(me, Collections.emptySet()));
        Collections.reverse(blocked);
        List<Integer> blockedBy = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> entry : blocks.entrySet()) {
            if (entry.getValue().contains(me)) {
                blockedBy.add(entry.getKey());
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("block", pairs(me, page(blocked, call), true));
        bean.add("blocked", pairs(me, page(blockedBy, call), false));
        return bean;
    }

    private JsonArray pairs(int me, List<Integer> others, boolean mine) {
        JsonArray list = new JsonArray();
        for (int other : others) {
            JsonObject pair = new JsonObject();
            pair.add("user", server.users.get(mine ? me : other));
            pair.add("target_user", server.users.get(mine ? other : me));
            list.add(pair);
        }
        return list;
    }

    /**
     * feed/v1/playings and favoriteFeeds: a page of the feeds target_user_id (default: the caller) played or
     * collected (a play with its time, update_time), latest first, of feed_type / feed_sub_type when given, with the
     * types they hold; another user's list shows only while their privacy leaves it open.
     */
    private Object feedList(ApiServer.Call call, Map<Integer, Set<Integer>> lists, String name) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        int target = call.intParam("target_user_id", 0) == 0 ? me : call.intParam("target_user_id", 0);
        String flag = lists == server.playings ? "open_playing"
                : lists == server.favorites ? "open_favorites" : "open_comment_or_reply_feeds";
        List<JsonObject> all = new ArrayList<>();
        JsonObject user = server.users.get(target);
        if (target == me || user != null && user.getAsJsonObject("privacy").get(flag).getAsBoolean()) {
            for (int id : lists.getOrDefault(target, Collections.emptySet())) {
                all.add(0, feed(id));
            }
        }
        JsonArray types = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        JsonArray page = new JsonArray();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject feed : all) {
            if (seen.add(feed.get("feed_sub_type").getAsString())) {
                JsonObject type = new JsonObject();
                for (String field : new String[] {"feed_type", "feed_sub_type", "feed_sub_type_name"}) {
                    type.add(field, feed.get(field));
                }
                types.add(type);
            }
            if (call.stringParam("feed_sub_type", "").isEmpty()
                    || call.stringParam("feed_sub_type", "").equals(feed.get("feed_sub_type").getAsString())) {
                matching.add(feed);
            }
        }
        for (JsonObject feed : page(matching, call)) {
            JsonObject item = feed.deepCopy();
            item.addProperty("head_img", "");
            item.addProperty("url", "");
            item.addProperty("update_time", server.times.getOrDefault(name + ":" + target + ":" + feed.get("feed_id"),
                    0L));
            item.add("recommend_feed_tags", feed.has("tags") ? feed.get("tags") : new JsonArray());
            item.add("author", server.users.get(feed.get("author_id").getAsInt()));
            page.add(item);
        }
        JsonObject bundle = new JsonObject();
        bundle.add(name, page);
        bundle.add("feed_types", types);
        return bundle;
    }

    /** Every comment and reply on a feed (not on a moment), oldest first. */
    private List<JsonObject> written() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject comment : server.content.comments) {
            if (feed(comment.get("feed_id").getAsInt()).has("feed_id")) {
                all.add(comment);
                for (JsonElement reply : comment.getAsJsonArray("replies")) {
                    all.add(reply.getAsJsonObject());
                }
            }
        }
        all.sort(Comparator.comparingLong(written -> written.get("create_time").getAsLong()));
        return all;
    }

    /** The feed ids each user commented on or replied under, latest last. */
    private Map<Integer, Set<Integer>> commented() {
        Map<Integer, Set<Integer>> commented = new HashMap<>();
        for (JsonObject written : written()) {
            Set<Integer> ids = commented.computeIfAbsent(written.get("user_id").getAsInt(), k -> new LinkedHashSet<>());
            ids.remove(written.get("feed_id").getAsInt());
            ids.add(written.get("feed_id").getAsInt());
        }
        return commented;
    }

    /**
     * feed/v1/footPrints: the comments and replies the user wrote (COMMENT_OR_REPLY) or liked (LIKE), latest first,
     * each with its work; the kinds are the tabs.
     */
    private Object footPrints(ApiServer.Call call) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        int target = call.intParam("target_user_id", 0) == 0 ? me : call.intParam("target_user_id", 0);
        boolean likes = "LIKE".equals(call.stringParam("foot_print_type", ""));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject written : written()) {
            String key = written.has("reply_id") ? "r:" + written.get("reply_id") : "c:" + written.get("comment_id");
            Set<Integer> liked = server.content.likes.getOrDefault(key, Collections.emptySet());
            if (likes ? liked.contains(target) : written.get("user_id").getAsInt() == target) {
                JsonObject item = written.deepCopy();
                item.remove("replies");
                JsonObject feed = feed(written.get("feed_id").getAsInt());
                for (String field : new String[] {"feed_sub_type", "feed_sub_type_name", "title", "cover_img"}) {
                    item.add(field, feed.get(field));
                }
                item.add("user", server.users.get(written.get("user_id").getAsInt()));
                if (written.has("target_user_id")) {
                    item.add("target_user", server.users.get(written.get("target_user_id").getAsInt()));
                }
                item.addProperty("liked", liked.contains(me));
                items.add(0, item);
            }
        }
        JsonObject bundle = new JsonObject();
        bundle.add("foot_prints", server.gson.toJsonTree(page(items, call)));
        bundle.add("foot_print_types", seed.get("foot_print_types"));
        return bundle;
    }

    private Object products(String kind) {
        JsonObject bundle = new JsonObject();
        bundle.add("products", seed.getAsJsonObject("products").get(kind));
        return bundle;
    }

    /** POST order/v1/order: an unpaid order for a stone product, with what the payment platform needs. */
    private Object order(ApiServer.Call call) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        JsonObject product = null;
        for (JsonElement element : seed.getAsJsonObject("products").getAsJsonArray("stones")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(call.stringParam("product_id", ""))) {
                product = element.getAsJsonObject();
            }
        }
        String platform = call.stringParam("pay_platform", "");
        if (product == null || product.get("cost_rmb").getAsInt() != call.intParam("cost_rmb", -1)
                || !platform.matches("wxpay|alipay")) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "订单参数错误");
        }
        String id = String.valueOf(nextOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", id);
        order.addProperty("user_id", me);
        order.add("product_id", product.get("product_id"));
        order.addProperty("pay_platform", platform);
        order.addProperty("status", NOT_PAID);
        orders.put(id, order);
        JsonObject reply = new JsonObject();
        reply.addProperty("order_id", id);
        // partner_id, prepay_id and the empty sign are made up here rather than obtained from
        // WeChat Pay or Alipay, so a payment SDK handed them cannot complete a real payment.
        reply.addProperty("partner_id", "local");
        reply.addProperty("prepay_id", "prepay" + id);
        reply.addProperty("nonce_str", Long.toHexString(System.nanoTime()));
        reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        reply.addProperty("sign", "");
        reply.addProperty("order_str", "out_trade_no=" + id + "&total_amount=" + product.get("cost_rmb").getAsInt());
        return reply;
    }

    /** GET order/v1/order: the status of the caller's order (order_id, or the platform's out_trade_no). */
    private Object orderStatus(ApiServer.Call call) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        JsonObject order = orders.get(call.stringParam("order_id", ""));
        if (order == null) {
            order = orders.get(call.stringParam("transaction_id", ""));
        }
        if (order == null || order.get("user_id").getAsInt() != me) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no order");
        }
        JsonObject status = new JsonObject();
        status.add("status", order.get("status"));
        return status;
    }

    List<JsonObject> billsOf(int userId, String kind) {
        return bills.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** stone/v1/stones and gold/v1/golds: a page of the caller's bills of that currency. */
    private Object bills(ApiServer.Call call, String kind) throws ApiServer.ApiError {
        JsonArray page = new JsonArray();
        for (JsonObject bill : page(billsOf(server.session(call).userId, kind), call)) {
            page.add(bill);
        }
        JsonObject bundle = new JsonObject();
        bundle.add(kind, page);
        return bundle;
    }

    private Object receivedComments(ApiServer.Call call) throws ApiServer.ApiError {
        JsonArray page = new JsonArray();
        for (JsonObject comment : page(receivedComments(server.session(call).userId), call)) {
            JsonObject item = comment.deepCopy();
            item.add("op_user", server.users.get(comment.get("op_user_id").getAsInt()));
            item.add("feed_type", feed(comment.get("feed_id").getAsInt()).get("feed_type"));
            item.add("feed_sub_type", feed(comment.get("feed_id").getAsInt()).get("feed_sub_type"));
            item.addProperty("cover_img", "");
            page.add(item);
        }
        JsonObject bundle = new JsonObject();
        bundle.add("received_comment_or_replies", page);
        return bundle;
    }

    /**
     * The content area's comments that others wrote on the user's feeds, and the replies written to the user,
     * latest first: what the user received.
     */
    private List<JsonObject> receivedComments(int me) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject comment : server.content.comments) {
            int feedId = comment.get("feed_id").getAsInt();
            if (!feed(feedId).has("feed_id")) {
                continue;
            }
            if (authorOf(feedId) == me && comment.get("user_id").getAsInt() != me) {
                items.add(received(comment, "评论", domainOf(feedId), feedId, ""));
            }
            JsonArray replies = comment.getAsJsonArray("replies");
            for (JsonElement element : replies) {
                JsonObject reply = element.getAsJsonObject();
                if (reply.get("target_user_id").getAsInt() != me || reply.get("user_id").getAsInt() == me) {
                    continue;
                }
                // Under the comment itself, or under one of its replies (parent_reply_id).
                int parent = reply.get("parent_reply_id").getAsInt();
                JsonObject to = comment;
                for (JsonElement other : replies) {
                    to = other.getAsJsonObject().get("reply_id").getAsInt() == parent ? other.getAsJsonObject() : to;
                }
                items.add(received(reply, "回复", parent == 0 ? "评论" : "回复",
                        parent == 0 ? comment.get("comment_id").getAsInt() : parent, to.get("content").getAsString()));
            }
        }
        items.sort(Comparator.comparingLong((JsonObject item) -> item.get("create_time").getAsLong()).reversed());
        return items;
    }

    private static JsonObject received(JsonObject written, String type, String domainType, int domainId, String domainContent) {
        JsonObject item = new JsonObject();
        item.add("feed_id", written.get("feed_id"));
        item.add("op_user_id", written.get("user_id"));
        item.add("content", written.get("content"));
        item.add("create_time", written.get("create_time"));
        item.addProperty("op_domain_content", domainContent);
        item.addProperty("op_domain_id", domainId);
        item.addProperty("op_domain_type", domainType);
        item.addProperty("op_type", type);
        return item;
    }

    /** msg/v1/receivedLikeOrFavorites: who liked (ContentApi.likes) or collected the caller's feeds. */
    private Object receivedFavorites(ApiServer.Call call) throws ApiServer.ApiError {
        JsonArray page = new JsonArray();
        for (JsonObject item : page(favoritesOf(server.session(call).userId), call)) {
            page.add(item);
        }
        JsonObject bundle = new JsonObject();
        bundle.add("received_like_or_favorites", page);
        return bundle;
    }

    /** The likes and favourites others gave the user's feeds, newest first. */
    private List<JsonObject> favoritesOf(int me) {
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> entry : server.favorites.entrySet()) {
            for (int feedId : entry.getValue()) {
                if (entry.getKey() != me && authorOf(feedId) == me) {
                    items.add(likeOrFavorite(entry.getKey(), feedId, "收藏", "favorites:" + entry.getKey() + ":" + feedId));
                }
            }
        }
        for (Map.Entry<String, Set<Integer>> entry : server.content.likes.entrySet()) {
            for (int user : entry.getValue()) {
                int feedId = entry.getKey().startsWith("f:") ? Integer.parseInt(entry.getKey().substring(2)) : 0;
                if (user != me && feedId != 0 && authorOf(feedId) == me) {
                    items.add(likeOrFavorite(user, feedId, "赞", "likes:" + user + ":" + entry.getKey()));
                }
            }
        }
        items.sort(Comparator.comparingLong((JsonObject item) -> item.get("create_time").getAsLong()).reversed());
        return items;
    }

    private JsonObject likeOrFavorite(int user, int feedId, String type, String timeKey) {
        JsonObject feed = feed(feedId);
        JsonObject item = new JsonObject();
        item.addProperty("feed_id", feedId);
        item.add("feed_type", feed.get("feed_type"));
        item.add("feed_sub_type", feed.get("feed_sub_type"));
        item.addProperty("cover_img", "");
        item.addProperty("create_time", server.times.getOrDefault(timeKey, 0L));
        item.addProperty("op_domain_id", feedId);
        item.addProperty("op_domain_type", domainOf(feedId));
        item.addProperty("op_type", type);
        item.add("op_user", server.users.get(user));
        return item;
    }

    /** msg/v1/unreadMsgNum: the counts of received comments, and of likes and favourites. */
    private Object unread(ApiServer.Call call) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        JsonArray list = new JsonArray();
        list.add(unreadOf("COMMENT_OR_REPLY", receivedComments(me).size()));
        list.add(unreadOf("LIKE_OR_FAVORITE", favoritesOf(me).size()));
        JsonObject bean = new JsonObject();
        bean.add("unread_msgs", list);
        return bean;
    }

    private static JsonObject unreadOf(String type, int num) {
        JsonObject unread = new JsonObject();
        unread.addProperty("msg_type", type);
        unread.addProperty("unread_num", num);
        return unread;
    }

    /** version/v1/latestUpgradePrompt: the latest version, prompted ("Y") only when it is newer than app_version. */
    private Object upgrade(ApiServer.Call call) {
        JsonObject latest = seed.getAsJsonObject("upgrade").deepCopy();
        String[] newest = latest.get("version_num").getAsString().split("\\.");
        String[] running = call.stringParam("app_version", "").split("\\.");
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(newest.length, running.length); i++) {
            order = Integer.compare(number(newest, i), number(running, i));
        }
        if (order <= 0) {
            latest.addProperty("prompt", "N");
        }
        return latest;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    private Object report(ApiServer.Call call) {
        reports.add(call.params);
        return null;
    }

    /**
     * activity/v1/activities and independentActivities: the login rewards the caller has not had yet; answering
     * them grants them (the balances grow, a bill is written).
     */
    private Object activities(ApiServer.Call call, String kind) throws ApiServer.ApiError {
        int me = server.session(call).userId;
        JsonObject user = server.users.get(me);
        JsonArray granted = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray(kind)) {
            JsonObject activity = element.getAsJsonObject();
            // A daily activity rewards once a day, the others once.
            String mark = "rewarded_" + activity.get("activity_id").getAsString()
                    + (activity.has("daily") ? "_" + LocalDate.now() : "");
            if (!user.has(mark)) {
                user.addProperty(mark, true);
                bill(me, activity.get("currency_type").getAsString(), activity.get("cost").getAsInt(),
                        activity.get("desc").getAsString());
                granted.add(activity);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("activities", granted);
        return bean;
    }

    /** Adds num of the currency (GOLD or STONE; a spend: less than 0) to the user's balance, with its bill. */
    void bill(int userId, String currency, int num, String desc) {
        boolean gold = "GOLD".equals(currency);
        JsonObject user = server.users.get(userId);
        String balance = gold ? "gold_balance" : "stone_balance";
        user.addProperty(balance, user.get(balance).getAsInt() + num);
        JsonObject bill = new JsonObject();
        bill.addProperty("create_time", System.currentTimeMillis());
        bill.addProperty("desc", desc);
        bill.addProperty("num", num);
        billsOf(userId, gold ? "golds" : "stones").add(0, bill);
    }

    private <T> List<T> page(List<T> all, ApiServer.Call call) {
        int size = call.intParam("page_size", 20);
        int first = (Math.max(1, call.intParam("page_index", 1)) - 1) * size;
        return all.subList(Math.min(first, all.size()), Math.min(first + size, all.size()));
    }

    private JsonObject feed(int feedId) {
        for (JsonElement feed : server.feeds) {
            if (feed.getAsJsonObject().get("feed_id").getAsInt() == feedId) {
                return feed.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The words a received row says the user's feed is (the rows read "评论了你的作品"). */
    private String domainOf(int feedId) {
        return "POSTS".equals(feed(feedId).get("feed_type").getAsString()) ? "帖子" : "作品";
    }

    private int authorOf(int feedId) {
        JsonElement author = feed(feedId).get("author_id");
        return author == null ? 0 : author.getAsInt();
    }

    private static String text(JsonObject user, String name) {
        JsonElement value = user.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
