/*
 * Stand-in for the Aliyun OSS bucket that base/v1/stsToken hands out (the app's app.oss.ObjectStorage and
 * UploadTokenCallback talk to it through the real OSS SDK): ApiServer names itself as the storage endpoint, and
 * the SDK addresses an IP endpoint path-style, /<bucket>/<key>. PUT stores an object (or, with the header
 * x-oss-copy-source, copies one in the bucket), GET serves it by the public URL the SDK builds; in memory.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/** The objects of one bucket, served under /<bucket>/ on ApiServer's http server. */
final class StorageHandler implements HttpHandler {
    private static final String COPY_SOURCE = "x-oss-copy-source";
    private final String prefix;
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    StorageHandler(String bucket) {
        prefix = "/" + bucket + "/";
    }

    /** Stores an object as a PUT would. */
    synchronized void put(String key, byte[] bytes, String type) {
        objects.put(key, bytes);
        types.put(key, type);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // A URL joined from a domain that ends in '/' and a key holds "//": the key is what follows.
        String key = exchange.getRequestURI().getPath().substring(prefix.length()).replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        synchronized (this) {
            String source = exchange.getRequestHeaders().getFirst(COPY_SOURCE);
            if ("PUT".equals(method) && source != null) {
                String from = URLDecoder.decode(source, "UTF-8").replaceFirst("^/?[^/]+/", "");
                if (!objects.containsKey(from)) {
                    error(exchange, 404, "NoSuchKey");
                    return;
                }
                objects.put(key, objects.get(from));
                types.put(key, types.get(from));
                String xml = "<CopyObjectResult><ETag>" + etag(objects.get(key)) + "</ETag></CopyObjectResult>";
                send(exchange, 200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                objects.put(key, body);
                types.put(key, exchange.getRequestHeaders().getFirst("Content-Type"));
                exchange.getResponseHeaders().set("ETag", etag(body));
                send(exchange, 200, null, new byte[0]);
            } else if ("GET".equals(method) && objects.containsKey(key)) {
                exchange.getResponseHeaders().set("ETag", etag(objects.get(key)));
                send(exchange, 200, types.get(key), objects.get(key));
            } else {
                error(exchange, 404, "NoSuchKey");
            }
        }
    }

    private static void error(HttpExchange exchange, int code, String name) throws IOException {
        String xml = "<Error><Code>" + name + "</Code><Message>" + name + "</Message></Error>";
        send(exchange, code, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String etag(byte[] bytes) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            return "\"" + String.format("%032X", new BigInteger(1, md5)) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
