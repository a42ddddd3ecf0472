/*
 * Stand-in for the app's HTTP API server (the host of com.belratro.xcommunity.net.BaseServer, which can't be had
 * here): a plain JDK HTTP server on this machine. It answers the endpoints the app's start path and main screen
 * call, in the app's envelope {status, msg, data} (HttpData: 0 = OK, 10005 = token invalid), from an in-memory
 * store seeded from seed.json beside this file. The app is pointed at it by the system property
 * xcommunity.api.host (BaseServer.getHost()). Each later job adds its own endpoints here.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance per run: {@link #start(int)} binds it to the loopback address, {@link #url()} is the value for
 * xcommunity.api.host. Requests are answered one at a time (the server's own dispatcher thread).
 */
public final class ApiServer {
    public static final String HOST_PROPERTY = "xcommunity.api.host";
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_TOKEN_INVALID = 10005;
    /** LoginApi.GUIDE_TYPE: a guest login. */
    public static final int GUEST_LOGIN = -1;
    /** LoginApi.EMAIL_VERIFICATION_TYPE: the phone number and the code that user/v1/smsCode issued. */
    public static final int CODE_LOGIN = 5;
    /** A token lives a week; the app renews it once less than a day is left (NetManager$init$1). */
    public static final long TOKEN_LIFE_SECONDS = 7L * 24 * 3600;
    public static final String STORAGE_BUCKET = "xcommunity";
    public static final Path DEFAULT_SEED = Paths.get("stubs", "server", "seed.json");

    interface Endpoint {
        Object answer(Call call) throws ApiError;
    }

    /** A request's parameters (query and JSON body together) and its Authorization token. */
    static final class Call {
        final JsonObject params;
        final String token;

        Call(JsonObject params, String token) {
            this.params = params;
            this.token = token;
        }

        int intParam(String name, int fallback) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? fallback : value.getAsInt();
        }

        String stringParam(String name, String fallback) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? fallback : value.getAsString();
        }
    }

    /** An answer with a status other than 0. */
    static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** What a token stands for: the user, its expiry (seconds) and the IM credentials handed out at login. */
    static final class Session {
        final int userId;
        final long expire;
        final String imDeviceId;
        final String imSessionId;

        Session(int userId, long expire, String imDeviceId, String imSessionId) {
            this.userId = userId;
            this.expire = expire;
            this.imDeviceId = imDeviceId;
            this.imSessionId = imSessionId;
        }
    }

    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** The areas' own handlers (object storage, uploads) add their contexts here. */
    final HttpServer http;
    /** The object storage's bucket, where the content seed also puts the pages its works link to. */
    final StorageHandler storage = new StorageHandler(STORAGE_BUCKET);
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** The last code user/v1/smsCode issued for each phone number: what the phone would receive. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final JsonObject guest;
    final JsonObject config;
    private final JsonArray channels;
    private final JsonArray banners;
    final JsonArray feeds;
    private int nextUserId = 1;

    /*
     * State that several areas share: the content area changes it (follow, collect, play), the account area's lists
     * read it. Keys are user ids; balances live in each user's stone_balance / gold_balance.
     */
    /** Who each user follows. */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** The feed ids each user collected, latest last. */
    final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    /** The feed ids each user played, latest last. */
    final Map<Integer, Set<Integer>> playings = new HashMap<>();
    /**
     * When each of those was made, in milliseconds as the app reads its times: "follows:user:target",
     * "favorites:user:feed", "playings:user:feed", and of ContentApi.likes "likes:user:key".
     */
    final Map<String, Long> times = new HashMap<>();
    /** The account area: its bills are written by every change of a balance. */
    final AccountApi account;
    /** The content area's endpoints and what they received. */
    public final ContentApi content;

    private ApiServer(JsonObject seed, int port) throws IOException {
        guest = seed.getAsJsonObject("guest");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            int id = user.getAsJsonObject().get("user_id").getAsInt();
            users.put(id, complete(user.getAsJsonObject()));
            nextUserId = Math.max(nextUserId, id + 1);
        }
        config = seed.getAsJsonObject("config");
        channels = seed.getAsJsonArray("channels");
        banners = seed.getAsJsonArray("banners");
        feeds = seed.getAsJsonArray("feeds");

        endpoints.put("POST user/v1/login", this::login);
        endpoints.put("GET user/v1/smsCode", this::smsCode);
        endpoints.put("GET user/v1/info", this::info);
        // The app renews from the interceptor by GET and from the game process by POST.
        endpoints.put("GET user/v1/refresh_token", this::refreshToken);
        endpoints.put("POST user/v1/refresh_token", this::refreshToken);
        endpoints.put("GET base/v1/stsToken", this::stsToken);
        endpoints.put("GET feed/v1/channels", this::channels);
        endpoints.put("GET feed/v1/banners", this::banners);
        endpoints.put("GET feed/v1/feeds", this::feeds);
        endpoints.put("GET app/v1/config", call -> config);
        account = new AccountApi(this, DEFAULT_SEED.resolveSibling("account.json"));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/" + STORAGE_BUCKET + "/", storage);
        http.createContext("/", this::handle);
        content = new ContentApi(this);
        // Last: it hands on the gold/v1/exchange calls it does not serve to the area that registered the path before.
        new GameApi(this, DEFAULT_SEED.resolveSibling("game.json"));
        http.start();
    }

    /** Starts on the given port (0: any free one) with the seed beside this file, read from the project root. */
    public static ApiServer start(int port) throws IOException {
        return start(DEFAULT_SEED, port);
    }

    public static ApiServer start(Path seed, int port) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new ApiServer(JsonParser.parseString(text).getAsJsonObject(), port);
    }

    /** The base address, ending in '/', as BaseServer.getHost() returns it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** An area's endpoint under "METHOD path"; each area registers its own from its class beside this one. */
    void register(String key, Endpoint endpoint) {
        endpoints.put(key, endpoint);
    }

    /** The endpoint registered under "METHOD path", or null: an area may hand on the calls it does not serve. */
    Endpoint endpoint(String key) {
        return endpoints.get(key);
    }

    /** The code last sent to the phone number by user/v1/smsCode, or null: what the phone would show. */
    public synchronized String smsCode(String phoneNumber) {
        return smsCodes.get(phoneNumber);
    }

    /** "METHOD path" of every request received, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Whether an HTTP login handed these IM ids (LoginBean's im_device_id, im_session_id) to the user: ImServer asks. */
    public synchronized boolean isImLogin(long userId, long imDeviceId, long imSessionId) {
        for (Session session : sessions.values()) {
            if (session.userId == userId && session.imDeviceId.equals(String.valueOf(imDeviceId))
                    && session.imSessionId.equals(String.valueOf(imSessionId))) {
                return true;
            }
        }
        return false;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String key = exchange.getRequestMethod() + " " + path;
        requests.add(key);
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            send(exchange, 404, "{\"msg\":\"no endpoint " + key + "\"}");
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Call call = new Call(readParams(exchange), exchange.getRequestHeaders().getFirst("Authorization"));
            Object data;
            synchronized (this) {
                data = endpoint.answer(call);
            }
            envelope.addProperty("status", STATUS_OK);
            envelope.addProperty("msg", "ok");
            envelope.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            send(exchange, 400, gson.toJson(Collections.singletonMap("msg", String.valueOf(e))));
            return;
        }
        send(exchange, 200, gson.toJson(envelope));
    }

    /** GET parameters come in the query, the others as one JSON object in the body (BaseServer: JSON body). */
    private static JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.addProperty(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!body.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * user/v1/login: a guest login creates a user from the seed's guest template; a code login takes the user of
     * that phone number (a new one from the template on its first login) once the code matches the one issued.
     */
    private Object login(Call call) throws ApiError {
        int type = call.intParam("login_type", 0);
        JsonObject user;
        if (type == GUEST_LOGIN) {
            user = newUser(guest.get("nickname").getAsString());
            user.addProperty("is_guest", true);
        } else if (type == CODE_LOGIN) {
            String phone = call.stringParam("phone_number", "");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(call.stringParam("sms_code", null))) {
                throw new ApiError(STATUS_FAILED, "验证码错误");
            }
            smsCodes.remove(phone);
            user = userOfPhone(phone);
            if (user == null) {
                user = newUser(phone.substring(phone.length() - 4));
                user.addProperty("is_guest", false);
                user.addProperty("phone_number", phone);
            }
        } else {
            throw new ApiError(STATUS_FAILED, "login_type " + type + " is not served");
        }
        int id = user.get("user_id").getAsInt();
        return newToken(new Session(id, now() + TOKEN_LIFE_SECONDS, digits(), digits()));
    }

    /** user/v1/smsCode: issues a six-digit code for the phone number (sending it is the SMS service's part). */
    private Object smsCode(Call call) throws ApiError {
        String phone = call.stringParam("phone_number", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(STATUS_FAILED, "手机号格式错误");
        }
        smsCodes.put(phone, String.valueOf(100_000 + random.nextInt(900_000)));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone_number", phone);
        return sent;
    }

    private JsonObject newUser(String nickname) {
        int id = nextUserId++;
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("nickname", nickname + id);
        users.put(id, complete(user));
        return user;
    }

    /** The user with the fields the screens show: those it lacks from the guest template, its wan_ju_id by its id. */
    JsonObject complete(JsonObject user) {
        for (Map.Entry<String, JsonElement> field : guest.entrySet()) {
            if (!user.has(field.getKey())) {
                user.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        if (!user.has("wan_ju_id")) {
            user.addProperty("wan_ju_id", String.valueOf(10_000_000 + user.get("user_id").getAsInt()));
        }
        return user;
    }

    private JsonObject userOfPhone(String phone) {
        for (JsonObject user : users.values()) {
            JsonElement number = user.get("phone_number");
            if (number != null && !number.isJsonNull() && number.getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * user/v1/info: the user of the token, or the one named by target_user_id; another user comes as a copy that
     * tells whether the caller follows them (followed_by_current_user).
     */
    private Object info(Call call) throws ApiError {
        Session session = session(call);
        int target = call.intParam("target_user_id", 0);
        JsonObject user = users.get(target != 0 ? target : session.userId);
        if (user == null) {
            throw new ApiError(STATUS_FAILED, "no user " + target);
        }
        if (target != 0 && target != session.userId) {
            user = user.deepCopy();
            user.addProperty("followed_by_current_user", follows.getOrDefault(session.userId, Collections.emptySet()).contains(target));
        }
        return user;
    }

    /** user/v1/refresh_token: a new token for the same login; the old one stays good until it expires. */
    private Object refreshToken(Call call) throws ApiError {
        Session session = session(call);
        return newToken(new Session(session.userId, now() + TOKEN_LIFE_SECONDS, session.imDeviceId, session.imSessionId));
    }

    /**
     * base/v1/stsToken: fresh storage credentials for the session's files (IM files, avatars, backgrounds); the
     * storage endpoint they name is this machine.
     */
    private Object stsToken(Call call) throws ApiError {
        session(call);
        String base = url();
        JsonObject token = new JsonObject();
        token.addProperty("access_key_id", hex());
        token.addProperty("access_key_secret", hex());
        token.addProperty("sts_token", hex());
        token.addProperty("endpoint", base.substring(0, base.length() - 1));
        token.addProperty("bucket", STORAGE_BUCKET);
        token.addProperty("region", "local");
        token.addProperty("domain", base + STORAGE_BUCKET + "/");
        // One root for every kind, so a key a client builds (root + "conversation/" + name) is the same for all.
        token.addProperty("filepath", "files/");
        token.addProperty("filename", "");
        token.addProperty("localFilePath", "");
        token.addProperty("fileExtension", "");
        return token;
    }

    private Object channels(Call call) {
        JsonObject bundle = new JsonObject();
        bundle.add("channels", channels);
        return bundle;
    }

    /** feed/v1/banners: the banners of channel_id. */
    private Object banners(Call call) {
        int channel = call.intParam("channel_id", -1);
        JsonArray list = new JsonArray();
        for (JsonElement banner : banners) {
            if (banner.getAsJsonObject().get("channel_id").getAsInt() == channel) {
                list.add(banner);
            }
        }
        JsonObject bundle = new JsonObject();
        bundle.add("banners", list);
        return bundle;
    }

    /** feed/v1/feeds: one page (page_index from 1, page_size) of the items of channel_id and sub_channel_id (0: all). */
    private Object feeds(Call call) {
        int channel = call.intParam("channel_id", -1);
        int subChannel = call.intParam("sub_channel_id", 0);
        int pageSize = call.intParam("page_size", 20);
        int first = (Math.max(1, call.intParam("page_index", 1)) - 1) * pageSize;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : feeds) {
            JsonObject feed = element.getAsJsonObject();
            if (feed.get("channel_id").getAsInt() == channel
                    && (subChannel == 0 || feed.get("sub_channel_id").getAsInt() == subChannel)) {
                matching.add(feed);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(matching.size(), first + pageSize); i++) {
            JsonObject item = matching.get(i).deepCopy();
            JsonObject author = users.get(item.get("author_id").getAsInt());
            if (author != null) {
                item.add("author", author);
            }
            page.add(item);
        }
        JsonObject bundle = new JsonObject();
        bundle.add("feeds", page);
        return bundle;
    }

    Session session(Call call) throws ApiError {
        Session session = call.token == null ? null : sessions.get(call.token);
        if (session == null || session.expire < now()) {
            throw new ApiError(STATUS_TOKEN_INVALID, "token invalid");
        }
        return session;
    }

    /** Stores a new token for the session and answers it in LoginBean's form. */
    private JsonObject newToken(Session session) {
        String token = hex();
        sessions.put(token, session);
        JsonObject user = users.get(session.userId);
        JsonObject login = new JsonObject();
        login.addProperty("is_guest", user.get("is_guest").getAsBoolean());
        login.addProperty("user_id", session.userId);
        JsonElement phone = user.get("phone_number");
        login.addProperty("phone_number", phone == null || phone.isJsonNull() ? "" : phone.getAsString());
        login.addProperty("token", token);
        login.addProperty("token_expire_time", session.expire);
        login.addProperty("im_device_id", session.imDeviceId);
        login.addProperty("im_session_id", session.imSessionId);
        // No web IM session is handed out.
        login.addProperty("im_web_device_id", "");
        login.addProperty("im_web_session_id", "");
        return login;
    }

    private String hex() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private String digits() {
        return String.valueOf(1_000_000_000L + (random.nextLong() & Long.MAX_VALUE) % 9_000_000_000L);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
