// Stand-in for the S3 object storage that the remote share's files go through: a small local
// HTTP server (com.sun.net.httpserver) holding the uploaded objects in memory. The backend
// stand-in stores what a sender uploads here and hands receivers this store's address and keys
// as the AWS configuration (download_base_url, host, access key, secret, region, service), so the
// app downloads from this machine. It serves
//   GET /KEY  with AWS Signature Version 4 headers (Authorization, X-Amz-Date, Range): the
//        signature is checked against the store's own secret (403 when it does not match), then
//        the object's bytes in the Range (206), or 404 for an unknown key.
package objectstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectStoreServer implements AutoCloseable {

    public static final String BUCKET = "remote-share";
    public static final String ACCESS_KEY_ID = "STANDINACCESSKEY";
    public static final String SECRET_ACCESS_KEY = "stand-in-secret-access-key";
    public static final String REGION = "local-1";
    public static final String SERVICE = "s3";

    private static ObjectStoreServer running;

    private final HttpServer server;

    /** The stored objects by key (no leading slash). */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** Each download's key and Range header, in order. */
    public final List<String> downloads = Collections.synchronizedList(new ArrayList<>());

    private ObjectStoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::get);
        server.start();
    }

    /** Starts the store once per process (or returns the running one). */
    public static synchronized ObjectStoreServer start() {
        if (running == null) {
            try {
                running = new ObjectStoreServer();
            } catch (IOException e) {
                throw new IllegalStateException("the object storage stand-in cannot listen", e);
            }
        }
        return running;
    }

    /** "127.0.0.1:PORT", the host that requests are signed for. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address downloads start from ("http://127.0.0.1:PORT/"). */
    public String url() {
        return "http://" + host() + "/";
    }

    @Override
    public synchronized void close() {
        server.stop(0);
        if (running == this) running = null;
    }

    private void get(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String range = exchange.getRequestHeaders().getFirst("Range");
        downloads.add(key + " " + range);
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String refusal = checkSignature(exchange, rawPath);
        if (refusal != null) {
            send(exchange, 403, refusal.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] object = objects.get(key);
        if (object == null) {
            send(exchange, 404, ("no such key: " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = 0;
        int to = object.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", 2);
            from = Integer.parseInt(bounds[0].trim());
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(bounds[1].trim()));
            }
        }
        if (from > to && from >= object.length) {
            send(exchange, 416, new byte[0]);
            return;
        }
        byte[] part = java.util.Arrays.copyOfRange(object, from, to + 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + object.length);
        send(exchange, range == null ? 200 : 206, part);
    }

    /** Null when the request carries a valid Signature Version 4 of this store's key, else why not. */
    private static String checkSignature(HttpExchange exchange, String rawPath) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String date = exchange.getRequestHeaders().getFirst("X-Amz-Date");
        if (authorization == null || date == null || date.length() < 8) return "missing signature";
        String prefix = "AWS4-HMAC-SHA256 Credential=";
        if (!authorization.startsWith(prefix)) return "unknown signing algorithm";
        String credential = field(authorization, "Credential=");
        String signedHeaders = field(authorization, "SignedHeaders=");
        String signature = field(authorization, "Signature=");
        String scope = date.substring(0, 8) + "/" + REGION + "/" + SERVICE + "/aws4_request";
        if (!(ACCESS_KEY_ID + "/" + scope).equals(credential)) return "unknown credential " + credential;
        StringBuilder canonicalHeaders = new StringBuilder();
        for (String name : signedHeaders.split(";")) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value == null) return "signed header " + name + " not sent";
            canonicalHeaders.append(name.toLowerCase(Locale.ENGLISH)).append(':').append(value.trim()).append('\n');
        }
        String canonicalRequest = exchange.getRequestMethod() + "\n"
                + rawPath.replaceAll("/+", "/") + "\n"
                + "\n"
                + canonicalHeaders + "\n"
                + signedHeaders + "\n"
                + hex(sha256(new byte[0]));
        String stringToSign = "AWS4-HMAC-SHA256\n" + date + "\n" + scope + "\n"
                + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
        byte[] key = hmac(("AWS4" + SECRET_ACCESS_KEY).getBytes(StandardCharsets.UTF_8), date.substring(0, 8));
        key = hmac(key, REGION);
        key = hmac(key, SERVICE);
        key = hmac(key, "aws4_request");
        String expected = hex(hmac(key, stringToSign));
        return expected.equals(signature) ? null : "signature does not match";
    }

    private static String field(String authorization, String name) {
        int start = authorization.indexOf(name);
        if (start < 0) return "";
        start += name.length();
        int end = authorization.indexOf(',', start);
        return (end < 0 ? authorization.substring(start) : authorization.substring(start, end)).trim();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
