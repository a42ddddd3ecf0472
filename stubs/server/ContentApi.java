/*
 * Stand-in for the community-content part of the app's HTTP API (part of the ApiServer replacement): work and post
 * details, likes, collections, plays, comments and replies, reports, uploads, moments, follows and the stone/gold
 * exchanges. It answers from ApiServer's shared state (users and their balances, feeds, follows, favorites,
 * playings) and from content.json beside seed.json (details, comments, moments; the pages its works link to, put in
 * the storage bucket), and changes that state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Registers its endpoints on the server it is made for; one instance per ApiServer. */
public final class ContentApi {
    static final Path SEED = Paths.get("stubs", "server", "content.json");

    private final ApiServer server;
    private final JsonObject details;
    private final JsonArray reasons;
    private final JsonArray characters;
    /** Comments of every feed and moment (feed_id), each with its replies; newest first. */
    final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> moments = new ArrayList<>();
    /** Who liked what: "f" feed or moment, "e" episode, "c" comment, "r" reply, then ":" and the id. */
    final Map<String, Set<Integer>> likes = new HashMap<>();
    /** "user:goods_type:goods_id" of each unlocked work or episode. */
    private final Set<String> unlocks = new HashSet<>();
    /** Reports received, as sent. */
    public final List<JsonObject> complaints = new ArrayList<>();
    /** Files received by base/v1/upload, by their path under uploads/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;

    ContentApi(ApiServer server) throws IOException {
        this.server = server;
        // The seed's links name this server as {api}: its pages are objects of the storage bucket.
        String text = new String(Files.readAllBytes(SEED), StandardCharsets.UTF_8).replace("{api}/", server.url());
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            server.storage.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8), "text/html");
        }
        for (JsonElement feed : seed.getAsJsonArray("feeds")) {
            server.feeds.add(feed);
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            server.users.put(user.getAsJsonObject().get("user_id").getAsInt(), server.complete(user.getAsJsonObject()));
        }
        details = seed.getAsJsonObject("details");
        reasons = seed.getAsJsonArray("complaint_reasons");
        characters = seed.getAsJsonArray("characters");
        for (JsonElement comment : seed.getAsJsonArray("comments")) {
            comments.add(comment.getAsJsonObject());
        }
        for (JsonElement moment : seed.getAsJsonArray("moments")) {
            moments.add(moment.getAsJsonObject());
        }

        server.register("GET feed/v1/postDetail", this::detail);
        server.register("GET feed/v1/avgDetail", this::detail);
        server.register("GET feed/v1/interactiveFictionDetail", this::detail);
        server.register("GET feed/v1/scriptDetail", this::scriptDetail);
        server.register("GET feed/v1/seriesDetail", this::seriesDetail);
        server.register("GET feed/v1/episodeDetail", this::episodeDetail);
        server.register("POST feed/v1/like", call -> like(call, true));
        server.register("POST feed/v1/unlike", call -> like(call, false));
        server.register("POST feed/v1/favorite", call -> favorite(call, true));
        server.register("POST feed/v1/unfavorite", call -> favorite(call, false));
        server.register("POST feed/v1/reportPlay", this::reportPlay);
        server.register("GET feed/v1/comments", this::comments);
        server.register("GET feed/v1/replies", this::replies);
        server.register("POST feed/v1/comment", this::comment);
        server.register("POST feed/v1/reply", this::reply);
        server.register("DELETE feed/v1/comment", this::deleteComment);
        server.register("DELETE feed/v1/reply", this::deleteComment);
        server.register("POST feed/v1/complaint", this::complaint);
        server.register("POST feed/v1/shareSuccess", this::shareReward);
        server.register("GET feed/v1/rewardAfterReadLastChapter", this::shareReward);
        server.register("GET base/v1/complaintReasons", call -> bundle("reasons", reasons));
        server.register("GET plaza/v1/moments", this::moments);
        server.register("GET moment/v1/moments", this::moments);
        server.register("GET moment/v1/likeUsers", this::likeUsers);
        server.register("POST moment/v1/moment", this::publishMoment);
        server.register("DELETE moment/v1/moment", this::deleteMoment);
        server.register("GET user/v1/characterUserInfo", this::character);
        server.register("POST user/v1/follow", call -> follow(call, true));
        server.register("POST user/v1/unfollow", call -> follow(call, false));
        server.register("POST stone/v1/exchange", call -> exchange(call, "STONE"));
        server.register("POST gold/v1/exchange", call -> exchange(call, "GOLD"));
        server.http.createContext("/base/v1/upload", this::upload);
        server.http.createContext("/uploads/", this::download);
    }

    private static JsonObject bundle(String name, JsonElement list) {
        JsonObject bundle = new JsonObject();
        bundle.add(name, list);
        return bundle;
    }

    private static JsonArray page(List<JsonObject> all, ApiServer.Call call, int defaultSize) {
        int size = call.intParam("page_size", defaultSize);
        int first = (Math.max(1, call.intParam("page_index", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(all.size(), first + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private JsonObject feed(int feedId) throws ApiServer.ApiError {
        for (JsonElement feed : server.feeds) {
            if (feed.getAsJsonObject().get("feed_id").getAsInt() == feedId) {
                return feed.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no feed " + feedId);
    }

    private JsonObject moment(int id) {
        for (JsonObject moment : moments) {
            if (moment.get("id").getAsInt() == id) {
                return moment;
            }
        }
        return null;
    }

    private JsonObject user(int id) {
        JsonObject user = server.users.get(id);
        return user == null ? new JsonObject() : user;
    }

    /** The caller's user id, 0 for a call without a valid token (lists and details are public). */
    private int viewer(ApiServer.Call call) {
        try {
            return server.session(call).userId;
        } catch (ApiServer.ApiError e) {
            return 0;
        }
    }

    /** A call that changes the user's state needs a logged-in (non-guest) user. */
    private int member(ApiServer.Call call) throws ApiServer.ApiError {
        int id = server.session(call).userId;
        if (server.users.get(id).get("is_guest").getAsBoolean()) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "请先登录");
        }
        return id;
    }

    private int cost(int feedId) {
        JsonObject detail = details.getAsJsonObject(String.valueOf(feedId));
        if (detail == null) {
            return 0;
        }
        JsonElement cost = detail.has("cost") ? detail.get("cost") : detail.get("cost_stone");
        return cost == null ? 0 : cost.getAsInt();
    }

    private boolean unlocked(int user, String type, int id, int cost) {
        return cost == 0 || unlocks.contains(user + ":" + type + ":" + id);
    }

    private int commentsNum(int feedId) {
        int num = 0;
        for (JsonObject comment : comments) {
            if (comment.get("feed_id").getAsInt() == feedId) {
                num += 1 + comment.getAsJsonArray("replies").size();
            }
        }
        return num;
    }

    private int favoritesNum(int feedId) {
        int num = 0;
        for (Set<Integer> ids : server.favorites.values()) {
            num += ids.contains(feedId) ? 1 : 0;
        }
        return num;
    }

    /** A feed with its detail fields, author and what the viewer did with it. */
    private JsonObject describe(int feedId, int viewer) throws ApiServer.ApiError {
        JsonObject item = feed(feedId).deepCopy();
        JsonObject detail = details.getAsJsonObject(String.valueOf(feedId));
        if (detail != null) {
            for (Map.Entry<String, JsonElement> field : detail.entrySet()) {
                item.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        int author = item.get("author_id").getAsInt();
        item.add("author", user(author));
        item.addProperty("liked", likes.getOrDefault("f:" + feedId, Set.of()).contains(viewer));
        item.addProperty("favorite", server.favorites.getOrDefault(viewer, Set.of()).contains(feedId));
        item.addProperty("favorites_num", favoritesNum(feedId));
        item.addProperty("played", server.playings.getOrDefault(viewer, Set.of()).contains(feedId));
        item.addProperty("followed", server.follows.getOrDefault(viewer, Set.of()).contains(author));
        item.addProperty("comments_num", commentsNum(feedId));
        item.addProperty("unlocked", unlocked(viewer, item.get("feed_sub_type").getAsString(), feedId, cost(feedId)));
        return item;
    }

    /** feed/v1/postDetail, avgDetail, interactiveFictionDetail: one feed described for the caller. */
    private Object detail(ApiServer.Call call) throws ApiServer.ApiError {
        return describe(call.intParam("feed_id", 0), viewer(call));
    }

    /**
     * feed/v1/scriptDetail: the light script, with the light scripts before and after it in its channel when the
     * sibling type asks for them (PRE 1, NEXT 2, MID 3 both; ONLY 0 none).
     */
    private Object scriptDetail(ApiServer.Call call) throws ApiServer.ApiError {
        int feedId = call.intParam("feed_id", 0);
        int sibling = call.intParam("sibling_type", 0);
        JsonObject script = describe(feedId, viewer(call));
        List<Integer> ids = new ArrayList<>();
        for (JsonElement element : server.feeds) {
            JsonObject feed = element.getAsJsonObject();
            if (feed.get("feed_sub_type").getAsString().equals("LIGHT_SCRIPT")
                    && feed.get("channel_id").getAsInt() == script.get("channel_id").getAsInt()) {
                ids.add(feed.get("feed_id").getAsInt());
            }
        }
        int at = ids.indexOf(feedId);
        JsonArray pre = new JsonArray();
        JsonArray next = new JsonArray();
        if (sibling == 1 || sibling == 3) {
            for (int i = 0; i < at; i++) {
                pre.add(describe(ids.get(i), viewer(call)));
            }
        }
        if (sibling == 2 || sibling == 3) {
            for (int i = at + 1; i < ids.size(); i++) {
                next.add(describe(ids.get(i), viewer(call)));
            }
        }
        script.add("pre_feeds", pre);
        script.add("next_feeds", next);
        return script;
    }

    /** The episodes of a drama, each with the caller's unlock state. */
    private JsonArray episodes(int feedId, int viewer) {
        JsonArray episodes = details.getAsJsonObject(String.valueOf(feedId)).getAsJsonArray("episodes").deepCopy();
        for (JsonElement element : episodes) {
            JsonObject episode = element.getAsJsonObject();
            episode.addProperty("unlocked", unlocked(viewer, "SHORT_DRAMA", episode.get("episode_id").getAsInt(),
                    episode.get("cost_stone").getAsInt()));
        }
        return episodes;
    }

    /** feed/v1/seriesDetail: the drama and its episodes. */
    private Object seriesDetail(ApiServer.Call call) throws ApiServer.ApiError {
        int feedId = call.intParam("feed_id", 0);
        JsonObject drama = describe(feedId, viewer(call));
        drama.addProperty("feed_title", drama.get("title").getAsString());
        drama.add("episodes", episodes(feedId, viewer(call)));
        return drama;
    }

    /** feed/v1/episodeDetail: one episode, with its drama's fields and episode list. */
    private Object episodeDetail(ApiServer.Call call) throws ApiServer.ApiError {
        int episodeId = call.intParam("episode_id", 0);
        for (Map.Entry<String, JsonElement> entry : details.entrySet()) {
            JsonArray all = entry.getValue().getAsJsonObject().getAsJsonArray("episodes");
            for (JsonElement element : all == null ? new JsonArray() : all) {
                if (element.getAsJsonObject().get("episode_id").getAsInt() != episodeId) {
                    continue;
                }
                int feedId = Integer.parseInt(entry.getKey());
                JsonObject detail = describe(feedId, viewer(call));
                detail.addProperty("feed_title", detail.get("title").getAsString());
                JsonArray episodes = episodes(feedId, viewer(call));
                detail.add("episodes", episodes);
                for (JsonElement episode : episodes) {
                    if (episode.getAsJsonObject().get("episode_id").getAsInt() == episodeId) {
                        for (Map.Entry<String, JsonElement> field : episode.getAsJsonObject().entrySet()) {
                            detail.add(field.getKey(), field.getValue());
                        }
                    }
                }
                // The app likes the drama (its feed id), not the episode: its like state and count are the drama's.
                detail.addProperty("likes_num", feed(feedId).get("likes_num").getAsInt());
                return detail;
            }
        }
        throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no episode " + episodeId);
    }

    /** The object whose likes_num a like changes, and its key in likes. */
    private Object[] likeTarget(ApiServer.Call call) throws ApiServer.ApiError {
        int replyId = call.intParam("reply_id", 0);
        int commentId = call.intParam("comment_id", 0);
        int episodeId = call.intParam("episode_id", 0);
        int feedId = call.intParam("feed_id", 0);
        for (JsonObject comment : comments) {
            if (commentId != 0 && replyId == 0 && comment.get("comment_id").getAsInt() == commentId) {
                return new Object[]{"c:" + commentId, comment};
            }
            for (JsonElement reply : comment.getAsJsonArray("replies")) {
                if (replyId != 0 && reply.getAsJsonObject().get("reply_id").getAsInt() == replyId) {
                    return new Object[]{"r:" + replyId, reply};
                }
            }
        }
        if (episodeId != 0) {
            for (JsonElement episode : details.getAsJsonObject(String.valueOf(feedId)).getAsJsonArray("episodes")) {
                if (episode.getAsJsonObject().get("episode_id").getAsInt() == episodeId) {
                    return new Object[]{"e:" + episodeId, episode};
                }
            }
        }
        if (commentId == 0 && replyId == 0 && episodeId == 0) {
            JsonObject moment = moment(feedId);
            return new Object[]{"f:" + feedId, moment != null ? moment : feed(feedId)};
        }
        throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "nothing to like");
    }

    /** feed/v1/like and unlike: a feed, moment, episode, comment or reply; each user counts once. */
    private Object like(ApiServer.Call call, boolean like) throws ApiServer.ApiError {
        int user = member(call);
        Object[] target = likeTarget(call);
        Set<Integer> users = likes.computeIfAbsent((String) target[0], key -> new LinkedHashSet<>());
        JsonObject liked = (JsonObject) target[1];
        if (like ? users.add(user) : users.remove(user)) {
            int num = liked.has("likes_num") ? liked.get("likes_num").getAsInt() : 0;
            liked.addProperty("likes_num", num + (like ? 1 : -1));
            server.times.put("likes:" + user + ":" + target[0], System.currentTimeMillis());
        }
        return null;
    }

    private Object favorite(ApiServer.Call call, boolean add) throws ApiServer.ApiError {
        int user = member(call);
        int feedId = call.intParam("feed_id", 0);
        feed(feedId);
        Set<Integer> ids = server.favorites.computeIfAbsent(user, key -> new LinkedHashSet<>());
        ids.remove(feedId);
        if (add) {
            ids.add(feedId);
            server.times.put("favorites:" + user + ":" + feedId, System.currentTimeMillis());
        }
        return null;
    }

    /** feed/v1/reportPlay: the work becomes the latest of the user's playing list. */
    private Object reportPlay(ApiServer.Call call) throws ApiServer.ApiError {
        int user = server.session(call).userId;
        int feedId = call.intParam("feed_id", 0);
        feed(feedId);
        Set<Integer> ids = server.playings.computeIfAbsent(user, key -> new LinkedHashSet<>());
        ids.remove(feedId);
        ids.add(feedId);
        server.times.put("playings:" + user + ":" + feedId, System.currentTimeMillis());
        return null;
    }

    /** A comment or reply as the app reads it: its author and the caller's like. */
    private JsonObject present(JsonObject stored, String key, int viewer) {
        JsonObject shown = stored.deepCopy();
        shown.add("user", user(stored.get("user_id").getAsInt()));
        if (stored.has("target_user_id")) {
            shown.add("target_user", user(stored.get("target_user_id").getAsInt()));
        }
        shown.addProperty("liked", likes.getOrDefault(key, Set.of()).contains(viewer));
        return shown;
    }

    private JsonObject presentComment(JsonObject comment, int viewer) {
        JsonObject shown = present(comment, "c:" + comment.get("comment_id").getAsInt(), viewer);
        JsonArray replies = new JsonArray();
        for (JsonElement reply : comment.getAsJsonArray("replies")) {
            replies.add(present(reply.getAsJsonObject(), "r:" + reply.getAsJsonObject().get("reply_id").getAsInt(), viewer));
        }
        shown.add("replies", replies);
        shown.addProperty("replies_num", replies.size());
        return shown;
    }

    /** feed/v1/comments: one page of the feed's (or moment's) comments, newest first. */
    private Object comments(ApiServer.Call call) {
        int feedId = call.intParam("feed_id", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("feed_id").getAsInt() == feedId) {
                list.add(presentComment(comment, viewer(call)));
            }
        }
        return bundle("comments", page(list, call, 20));
    }

    private JsonObject storedComment(int commentId) throws ApiServer.ApiError {
        for (JsonObject comment : comments) {
            if (comment.get("comment_id").getAsInt() == commentId) {
                return comment;
            }
        }
        throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no comment " + commentId);
    }

    /**
     * feed/v1/replies: the comment's replies after the last one the app shows (last_reply_id), less those it already
     * shows (filter_reply_ids).
     */
    private Object replies(ApiServer.Call call) throws ApiServer.ApiError {
        String filter = "," + call.stringParam("filter_reply_ids", "").replaceAll("[\\[\\] ]", "") + ",";
        int last = call.intParam("last_reply_id", 0);
        boolean after = last == 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement reply : storedComment(call.intParam("comment_id", 0)).getAsJsonArray("replies")) {
            int id = reply.getAsJsonObject().get("reply_id").getAsInt();
            if (after && !filter.contains("," + id + ",")) {
                list.add(present(reply.getAsJsonObject(), "r:" + id, viewer(call)));
            }
            after |= id == last;
        }
        return bundle("replies", page(list, call, 20));
    }

    private JsonObject written(ApiServer.Call call, int user, String idName) throws ApiServer.ApiError {
        String content = call.stringParam("content", "").trim();
        String url = call.stringParam("url", "");
        if (content.isEmpty() && url.isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "内容不能为空");
        }
        JsonObject written = new JsonObject();
        written.addProperty(idName, nextId++);
        written.addProperty("feed_id", call.intParam("feed_id", 0));
        written.addProperty("user_id", user);
        written.addProperty("content", content);
        written.addProperty("url", url);
        written.addProperty("create_time", System.currentTimeMillis());
        written.addProperty("province", user(user).has("ip_location") ? user(user).get("ip_location").getAsString() : "");
        written.addProperty("likes_num", 0);
        return written;
    }

    /** feed/v1/comment: a new comment on a feed or moment, listed first. */
    private Object comment(ApiServer.Call call) throws ApiServer.ApiError {
        int user = member(call);
        int feedId = call.intParam("feed_id", 0);
        if (moment(feedId) == null) {
            feed(feedId);
        }
        JsonObject comment = written(call, user, "comment_id");
        comment.add("replies", new JsonArray());
        comments.add(0, comment);
        JsonObject moment = moment(feedId);
        if (moment != null) {
            moment.addProperty("comments_num", commentsNum(feedId));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("comment_id", comment.get("comment_id").getAsInt());
        return answer;
    }

    /** feed/v1/reply: a reply to a comment (or to one of its replies, parent_reply_id), listed first. */
    private Object reply(ApiServer.Call call) throws ApiServer.ApiError {
        int user = member(call);
        JsonObject comment = storedComment(call.intParam("comment_id", 0));
        JsonObject reply = written(call, user, "reply_id");
        reply.addProperty("target_user_id", call.intParam("target_user_id", comment.get("user_id").getAsInt()));
        reply.addProperty("parent_reply_id", call.intParam("parent_reply_id", 0));
        // The app's own fields: the thread's comment, and the reply this one is placed under (0: the comment).
        reply.addProperty("rootCommentId", comment.get("comment_id").getAsInt());
        reply.addProperty("relatedReplyId", call.intParam("parent_reply_id", 0));
        JsonArray replies = comment.getAsJsonArray("replies");
        JsonArray updated = new JsonArray();
        updated.add(reply);
        updated.addAll(replies);
        comment.add("replies", updated);
        JsonObject answer = new JsonObject();
        answer.addProperty("reply_id", reply.get("reply_id").getAsInt());
        return answer;
    }

    /** DELETE feed/v1/comment (comment_id) and feed/v1/reply (reply_id): only its writer may delete it. */
    private Object deleteComment(ApiServer.Call call) throws ApiServer.ApiError {
        int user = member(call);
        int commentId = call.intParam("comment_id", 0);
        int replyId = call.intParam("reply_id", 0);
        for (JsonObject comment : comments) {
            if (replyId == 0 && comment.get("comment_id").getAsInt() == commentId) {
                mine(comment, user);
                comments.remove(comment);
                return null;
            }
            JsonArray replies = comment.getAsJsonArray("replies");
            for (int i = 0; i < replies.size(); i++) {
                if (replies.get(i).getAsJsonObject().get("reply_id").getAsInt() == replyId) {
                    mine(replies.get(i).getAsJsonObject(), user);
                    replies.remove(i);
                    return null;
                }
            }
        }
        throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no comment " + commentId + "/" + replyId);
    }

    private static void mine(JsonObject written, int user) throws ApiServer.ApiError {
        if (written.get("user_id").getAsInt() != user) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "只能删除自己的评论");
        }
    }

    /** feed/v1/complaint: a report needs reasons, each one that base/v1/complaintReasons offers. */
    private Object complaint(ApiServer.Call call) throws ApiServer.ApiError {
        server.session(call);
        JsonElement given = call.params.get("reasons");
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "请选择举报原因");
        }
        for (JsonElement reason : given.getAsJsonArray()) {
            if (!reasons.contains(reason)) {
                throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "请选择举报原因");
            }
        }
        complaints.add(call.params);
        return null;
    }

    /**
     * feed/v1/shareSuccess and rewardAfterReadLastChapter: the config's first-share reward, paid once a day to a
     * logged-in user; later shares that day answer 0.
     */
    private Object shareReward(ApiServer.Call call) throws ApiServer.ApiError {
        JsonObject user = server.users.get(member(call));
        String today = java.time.LocalDate.now().toString();
        String type = server.config.get("daily_first_share_reward_currency_type").getAsString();
        int num = today.equals(user.has("share_rewarded") ? user.get("share_rewarded").getAsString() : "")
                ? 0 : server.config.get("daily_first_share_reward_num").getAsInt();
        if (num > 0) {
            server.account.bill(user.get("user_id").getAsInt(), type, num, "每日首次分享");
        }
        user.addProperty("share_rewarded", today);
        JsonObject reward = new JsonObject();
        reward.addProperty("currency_type", type);
        reward.addProperty("num", num);
        return reward;
    }

    private JsonObject presentMoment(JsonObject moment, int viewer) {
        int id = moment.get("id").getAsInt();
        JsonObject shown = moment.deepCopy();
        shown.add("author", user(moment.get("author_id").getAsInt()));
        Set<Integer> liked = likes.getOrDefault("f:" + id, Set.of());
        shown.addProperty("liked", liked.contains(viewer));
        JsonArray likeUsers = new JsonArray();
        for (int user : liked) {
            likeUsers.add(user(user));
        }
        shown.add("like_users", likeUsers);
        shown.addProperty("comments_num", commentsNum(id));
        JsonArray hot = new JsonArray();
        for (JsonObject comment : comments) {
            if (comment.get("feed_id").getAsInt() == id && hot.size() < 2) {
                hot.add(presentComment(comment, viewer));
            }
        }
        shown.add("hot_comments", hot);
        if (moment.has("feed_id")) {
            try {
                shown.add("feed", describe(moment.get("feed_id").getAsInt(), viewer));
            } catch (ApiServer.ApiError e) {
                shown.remove("feed");
            }
        }
        return shown;
    }

    /**
     * plaza/v1/moments: everyone's moments, newest first. moment/v1/moments: one moment (moment_id), or the moments
     * of target_user_id (the caller when 0).
     */
    private Object moments(ApiServer.Call call) throws ApiServer.ApiError {
        int viewer = viewer(call);
        int momentId = call.intParam("moment_id", 0);
        int target = call.intParam("target_user_id", 0);
        boolean plaza = !call.params.has("target_user_id") && !call.params.has("moment_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject moment : moments) {
            if (plaza || (momentId != 0 ? moment.get("id").getAsInt() == momentId
                    : moment.get("author_id").getAsInt() == (target != 0 ? target : viewer))) {
                list.add(presentMoment(moment, viewer));
            }
        }
        return bundle("moments", page(list, call, 20));
    }

    /** moment/v1/likeUsers: who liked the moment, in the order they did. */
    private Object likeUsers(ApiServer.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (int user : likes.getOrDefault("f:" + call.intParam("moment_id", 0), Set.of())) {
            list.add(user(user));
        }
        return bundle("like_users", page(list, call, 20));
    }

    /** POST moment/v1/moment: the caller's new moment (text and pictures), listed first. */
    private Object publishMoment(ApiServer.Call call) throws ApiServer.ApiError {
        int user = member(call);
        String content = call.stringParam("content", "").trim();
        JsonArray medias = call.params.has("medias") && call.params.get("medias").isJsonArray()
                ? call.params.getAsJsonArray("medias") : new JsonArray();
        if (content.isEmpty() && medias.isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "内容不能为空");
        }
        JsonObject moment = new JsonObject();
        moment.addProperty("id", nextId++);
        moment.addProperty("author_id", user);
        moment.addProperty("content", content);
        moment.addProperty("publish_time", System.currentTimeMillis());
        moment.add("medias", medias);
        moment.addProperty("likes_num", 0);
        moments.add(0, moment);
        return null;
    }

    /** DELETE moment/v1/moment: the author deletes a moment of theirs. */
    private Object deleteMoment(ApiServer.Call call) throws ApiServer.ApiError {
        int user = member(call);
        JsonObject moment = moment(call.intParam("moment_id", 0));
        if (moment == null || moment.get("author_id").getAsInt() != user) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "不能删除这条动态");
        }
        moments.remove(moment);
        return null;
    }

    /** user/v1/characterUserInfo: a story character's page (a character is a user of its own). */
    private Object character(ApiServer.Call call) throws ApiServer.ApiError {
        int id = call.intParam("target_user_id", 0);
        for (JsonElement character : characters) {
            if (character.getAsJsonObject().get("user_id").getAsInt() == id) {
                JsonObject page = character.getAsJsonObject().deepCopy();
                page.add("nickname", user(id).get("nickname"));
                page.add("avatar_url", user(id).get("avatar_url"));
                page.add("introduction", user(id).get("introduction"));
                page.add("feed_title", feed(page.get("feed_id").getAsInt()).get("title"));
                return page;
            }
        }
        throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no character " + id);
    }

    /** user/v1/follow and unfollow: changes who the caller follows and both users' counts. */
    private Object follow(ApiServer.Call call, boolean follow) throws ApiServer.ApiError {
        int user = member(call);
        int target = call.intParam("target_user_id", 0);
        if (target == user || !server.users.containsKey(target)) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "不能关注该用户");
        }
        Set<Integer> followed = server.follows.computeIfAbsent(user, key -> new LinkedHashSet<>());
        if (follow ? followed.add(target) : followed.remove(target)) {
            int step = follow ? 1 : -1;
            JsonObject me = server.users.get(user);
            JsonObject them = server.users.get(target);
            me.addProperty("following_num", me.get("following_num").getAsInt() + step);
            them.addProperty("follower_num", them.get("follower_num").getAsInt() + step);
            server.times.put("follows:" + user + ":" + target, System.currentTimeMillis());
        }
        return null;
    }

    /**
     * stone/v1/exchange and gold/v1/exchange: unlock a work (goods_type = its sub type, goods_id = its feed id) or a
     * drama episode (SHORT_DRAMA, the episode id) at its price in that currency; or, by stones, buy goods_num stones'
     * worth of gold at the config's golds_per_stone (goods_type GOLD). Each change is billed. Answers no data.
     */
    private Object exchange(ApiServer.Call call, String currency) throws ApiServer.ApiError {
        int id = member(call);
        JsonObject user = server.users.get(id);
        String type = call.stringParam("goods_type", "");
        String balance = currency.equals("GOLD") ? "gold_balance" : "stone_balance";
        int have = user.get(balance).getAsInt();
        if (type.equals("GOLD") && balance.equals("stone_balance")) {
            int stones = call.intParam("goods_num", 0);
            if (stones <= 0 || stones > have) {
                throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "余额不足");
            }
            server.account.bill(id, "STONE", -stones, "兑换金币");
            server.account.bill(id, "GOLD", stones * server.config.get("golds_per_stone").getAsInt(), "宝石兑换");
            return null;
        }
        int goods = Integer.parseInt(call.stringParam("goods_id", "0"));
        int price = -1;
        String title = null;
        if (type.equals("SHORT_DRAMA")) {
            for (Map.Entry<String, JsonElement> entry : details.entrySet()) {
                JsonArray episodes = entry.getValue().getAsJsonObject().getAsJsonArray("episodes");
                for (JsonElement episode : episodes == null ? new JsonArray() : episodes) {
                    if (episode.getAsJsonObject().get("episode_id").getAsInt() == goods) {
                        price = episode.getAsJsonObject().get("cost_stone").getAsInt();
                        title = "《" + feed(Integer.parseInt(entry.getKey())).get("title").getAsString() + "》第"
                                + episode.getAsJsonObject().get("episode_num").getAsString() + "集";
                    }
                }
            }
        } else if (feed(goods).get("feed_sub_type").getAsString().equals(type)) {
            price = cost(goods);
            title = "《" + feed(goods).get("title").getAsString() + "》";
        }
        if (price < 0) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "no goods " + type + " " + goods);
        }
        if (unlocked(id, type, goods, price)) {
            return null;
        }
        if (price > have) {
            throw new ApiServer.ApiError(ApiServer.STATUS_FAILED, "余额不足");
        }
        server.account.bill(id, currency, -price, "解锁" + title);
        unlocks.add(id + ":" + type + ":" + goods);
        return null;
    }

    /**
     * base/v1/upload: a multipart form whose "file" part is stored; answers its URL on this server (the envelope
     * with data.url), where GET uploads/NAME reads it back.
     */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        String name = "file";
        if (type != null && type.contains("boundary=")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                    java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                    name = filename.find() ? filename.group(1).replaceAll("[^\\w.-]", "_") : name;
                    file = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        JsonObject envelope = new JsonObject();
        if (file == null) {
            envelope.addProperty("status", ApiServer.STATUS_FAILED);
            envelope.addProperty("msg", "no file");
        } else {
            String path;
            synchronized (server) {
                path = (nextId++) + "-" + name;
                uploads.put(path, file);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", server.url() + "uploads/" + path);
            envelope.addProperty("status", ApiServer.STATUS_OK);
            envelope.addProperty("msg", "ok");
            envelope.add("data", data);
        }
        send(exchange, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (server) {
            file = uploads.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
        }
        send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
