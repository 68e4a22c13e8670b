// Stand-in for the app's backend (https://config.example/ and https://api.example/): a small
// local HTTP server that does the backend's work from the app's own requests. Started by the
// tests and by ./start; it sets the system property "app.backend.url" to its address, which is
// where the app builds its base URLs, so the app talks to this machine instead.
//   POST /AppVersionHandler/configuration.php?platform=&app_package=&version_number=NAME_CODE
//        the remote configuration; a version code below minimumVersionCode answers
//        426 {"error_code":426,...}, which the app shows as "update required".
//   POST /smartio/api/T/smartio_error_logs.php (form fields id, email, appidentifier, os, model,
//        osversion, tag, details (the log file, when sent), scenario (the report)): stores the
//        error log; {"success":1,"des":...}; one without an email or a report answers "success":0.
//   GET /smartio/api/T/connection_activation_codes.php?qr_code= (the clone's new phone, ActivationService)
//        keeps the pairing QR code (a JSON object) under a new six-digit code: {"code":123456,"success":1};
//        ?activation_code= (the old phone) answers {"success":1,"qr_code":{...}} for a kept code,
//        {"success":0} for an unknown one.
//   GET /smartio/api/T/transfer_estimation.php?sender_device=&receiver_device=&capability_list=
//        the transfer time estimate: each capability named in the list comes back by name in
//        "detail" (no times: the stand-in has no measured rates); none named answers "success":0.
// The remote share (RemoteShareApi), over the object storage stand-in (objectstore.ObjectStoreServer):
//   POST /file-sharing/api/connection_activation_code.php?type=&device_name=&platform=
//        a sender opens a channel: {"success":1,"connection_info":{channel_id,activation_code,connection_id}};
//        with &activation_code= a receiver joins it: {"success":1,"des","id","name","platform","aws":{...}}
//        (the store's address and keys), 2 once the code has expired, 3 when it was used, -3 unknown.
//   POST /file-sharing/api/transfer_fileupload_test.php (multipart: the file as part "Name", other
//        fields, channel_id among them): stores the file in the object store under
//        "channel/file name"; {"success":1,"path","file_size"}, 2 when the same bytes are there already.
//   POST|GET /file-sharing-remote/api/v1/share_remote_content_info.php?channel_id=&platform=[&data=]
//        keeps / answers the channel's content description (a JSON object) {"statusCode":200,...,"data"}.
//   POST (form channel_id, platform, content_type, data) | GET ?channel_id=&platform=&index=
//        /file-sharing-remote/api/v1/share_remote_files_info.php: appends a file entry / answers
//        the entries from index on; an unknown or deleted channel answers statusCode 400.
//   GET /file-sharing-remote/api/v1/delete_remote_file.php?channel_id=&platform= deletes the
//        channel, its entries and its stored files.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer implements AutoCloseable {

    /** The system property that the app reads for its base URLs. */
    public static final String PROPERTY = "app.backend.url";

    /** The application id that the configuration is served to, as the app's configuration names it (ApplicationInfo2). */
    public static final String APP_PACKAGE = "com.example.app";

    private static BackendServer running;

    private final HttpServer server;

    /** Versions with a lower code are told to update (HTTP 426). */
    public volatile long minimumVersionCode = 0;

    /** Each configuration request's query, in order. */
    public final List<Map<String, String>> configurationRequests = Collections.synchronizedList(new ArrayList<>());

    /** Each error log received, its form fields in order. */
    public final List<Map<String, String>> errorLogs = Collections.synchronizedList(new ArrayList<>());

    /** The profile's sign-in service. */
    public final AccountBackend account = new AccountBackend();

    /** The backup's desktop pairing. */
    public final DesktopBackend desktop = new DesktopBackend();

    /** The cloud backup's files. */
    public final BackupBackend backup = new BackupBackend();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/profile/api/", account::handle);
        server.createContext("/desktop/api/pair_device.php", desktop::pair);
        server.createContext("/backup/api/", backup::handle);
        server.createContext("/AppVersionHandler/configuration.php", this::configuration);
        server.createContext("/smartio/api/T/smartio_error_logs.php", this::errorLog);
        server.createContext("/smartio/api/T/connection_activation_codes.php", this::pairingCode);
        server.createContext("/smartio/api/T/transfer_estimation.php", this::transferEstimation);
        server.createContext("/file-sharing/api/connection_activation_code.php", this::activationCode);
        server.createContext("/file-sharing/api/transfer_fileupload_test.php", this::upload);
        server.createContext("/file-sharing-remote/api/v1/share_remote_content_info.php", this::contentInfo);
        server.createContext("/file-sharing-remote/api/v1/share_remote_files_info.php", this::filesInfo);
        server.createContext("/file-sharing-remote/api/v1/delete_remote_file.php", this::deleteChannel);
        server.createContext("/", exchange -> send(exchange, 404, error(404, "no such endpoint: " + exchange.getRequestURI().getPath())));
        server.start();
    }

    /** Starts the server once per process (or returns the running one) and points the app at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("the backend stand-in cannot listen", e);
            }
        }
        System.setProperty(PROPERTY, running.url());
        return running;
    }

    /** The base URL ("http://127.0.0.1:PORT/"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public synchronized void close() {
        server.stop(0);
        System.clearProperty(PROPERTY);
        if (running == this) running = null;
    }

    private void configuration(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error(405, "method not allowed"));
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        configurationRequests.add(query);
        String appPackage = query.get("app_package");
        String version = query.get("version_number");
        if (!APP_PACKAGE.equals(appPackage) || version == null || query.get("platform") == null) {
            send(exchange, 400, error(400, "unknown application " + appPackage));
            return;
        }
        // version_number is "<version name>_<version code>"
        long code;
        try {
            code = Long.parseLong(version.substring(version.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            send(exchange, 400, error(400, "bad version_number " + version));
            return;
        }
        if (code < minimumVersionCode) {
            send(exchange, 426, error(426, "update required: version " + code + " is below " + minimumVersionCode));
            return;
        }
        send(exchange, 200, "{"
                + "\"ad_limitations\":{\"action\":3,\"cache_ad\":true,\"time\":60},"
                + "\"mediation\":{"
                + module("clone") + "," + module("share") + "," + module("storage") + "," + module("default")
                + "},"
                + "\"flags\":{\"clone\":{},\"share\":{},\"storage\":{},\"contact_cleaner\":{},"
                + "\"bookmarks\":{},\"network\":{},\"others\":{}}"
                + "}");
    }

    private static String module(String name) {
        return "\"" + name + "\":{"
                + "\"banner\":{\"id\":\"" + name + "_banner\",\"network\":\"applovin\",\"threshold\":0,\"unit\":\"time\"},"
                + "\"rewarded\":{\"id\":\"" + name + "_rewarded\",\"network\":\"applovin\",\"threshold\":0,\"unit\":\"action\"},"
                + "\"static_interstitial\":{\"id\":\"" + name + "_interstitial\",\"network\":\"applovin\",\"threshold\":2,\"unit\":\"action\"}"
                + "}";
    }

    private void errorLog(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error(405, "method not allowed"));
            return;
        }
        Map<String, String> form;
        try (InputStream in = exchange.getRequestBody()) {
            form = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (String field : new String[]{"email", "appidentifier", "scenario"}) {
            String value = form.get(field);
            if (value == null || value.trim().isEmpty()) {
                send(exchange, 200, "{\"success\":0,\"des\":\"missing " + field + "\"}");
                return;
            }
        }
        errorLogs.add(form);
        send(exchange, 200, "{\"success\":1,\"des\":\"log " + errorLogs.size() + " saved\"}");
    }

    /** A remote share channel that a sender opened. */
    public static final class Channel {
        public final String id;
        public final int activationCode;
        public final String deviceName;
        public final String platform;
        public final long created = System.currentTimeMillis();
        public volatile boolean used;
        public volatile String content;
        public final List<String> files = Collections.synchronizedList(new ArrayList<>());

        Channel(String id, int activationCode, String deviceName, String platform) {
            this.id = id;
            this.activationCode = activationCode;
            this.deviceName = deviceName;
            this.platform = platform;
        }
    }

    /** How long an activation code can be entered. */
    public volatile long codeLifetimeMillis = 10 * 60 * 1000;

    /** The open remote share channels by id. */
    public final Map<String, Channel> channels = new java.util.concurrent.ConcurrentHashMap<>();

    private final java.util.Random random = new java.util.Random();

    private void activationCode(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String code = query.get("activation_code");
        if (code == null) {
            String id = java.util.UUID.randomUUID().toString();
            int activation;
            do {
                activation = 100000 + random.nextInt(900000);
            } while (find(activation) != null);
            channels.put(id, new Channel(id, activation, query.getOrDefault("device_name", ""), query.getOrDefault("platform", "")));
            send(exchange, 200, "{\"success\":1,\"connection_info\":{\"channel_id\":\"" + id
                    + "\",\"activation_code\":" + activation + ",\"connection_id\":\"" + id + "\"}}");
            return;
        }
        Channel channel;
        try {
            channel = find(Integer.parseInt(code.trim()));
        } catch (NumberFormatException e) {
            channel = null;
        }
        if (channel == null) {
            send(exchange, 200, "{\"success\":-3}");
        } else if (System.currentTimeMillis() - channel.created > codeLifetimeMillis) {
            send(exchange, 200, "{\"success\":2,\"des\":\"activation code expired\"}");
        } else if (channel.used) {
            send(exchange, 200, "{\"success\":3,\"des\":\"activation code already used\"}");
        } else {
            channel.used = true;
            objectstore.ObjectStoreServer store = objectstore.ObjectStoreServer.start();
            send(exchange, 200, "{\"success\":1,\"des\":\"connected\",\"id\":\"" + channel.id
                    + "\",\"name\":" + quote(channel.deviceName) + ",\"platform\":" + quote(channel.platform)
                    + ",\"aws\":{\"bucket_name\":\"" + objectstore.ObjectStoreServer.BUCKET
                    + "\",\"access_key_id\":\"" + objectstore.ObjectStoreServer.ACCESS_KEY_ID
                    + "\",\"secret_access_key\":\"" + objectstore.ObjectStoreServer.SECRET_ACCESS_KEY
                    + "\",\"download_base_url\":\"" + store.url()
                    + "\",\"service\":\"" + objectstore.ObjectStoreServer.SERVICE
                    + "\",\"region\":\"" + objectstore.ObjectStoreServer.REGION
                    + "\",\"host\":\"" + store.host() + "\"}}");
        }
    }

    /** The clone's pairing QR codes (JSON) by their activation code. */
    public final Map<Integer, String> pairingCodes = new java.util.concurrent.ConcurrentHashMap<>();

    private void pairingCode(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String qrCode = query.get("qr_code");
        if (qrCode != null) {
            int code;
            do {
                code = 100000 + random.nextInt(900000);
            } while (pairingCodes.putIfAbsent(code, qrCode) != null);
            send(exchange, 200, "{\"code\":" + code + ",\"success\":1}");
            return;
        }
        String kept = null;
        try {
            kept = pairingCodes.get(Integer.parseInt(query.getOrDefault("activation_code", "").trim()));
        } catch (NumberFormatException e) {
            // not a code: unknown
        }
        send(exchange, 200, kept == null ? "{\"success\":0}" : "{\"success\":1,\"qr_code\":" + kept + "}");
    }

    private Channel find(int activationCode) {
        for (Channel channel : channels.values()) {
            if (channel.activationCode == activationCode) return channel;
        }
        return null;
    }

    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            send(exchange, 200, "{\"success\":-1,\"description\":\"a multipart POST is expected\"}");
            return;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        byte[] file = null;
        // Each part: --boundary CRLF headers CRLF CRLF content CRLF
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int next = text.indexOf(boundary, headersStart);
            if (next < 0) break;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = text.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            String partFile = attribute(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (partFile != null) {
                fileName = partFile;
                file = content;
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        if (file == null || fileName == null || fileName.isEmpty()) {
            send(exchange, 200, "{\"success\":-1,\"description\":\"no file part\"}");
            return;
        }
        String key = fields.getOrDefault("channel_id", "uploads") + "/" + fileName;
        objectstore.ObjectStoreServer store = objectstore.ObjectStoreServer.start();
        byte[] stored = store.objects.get(key);
        int success = stored != null && java.util.Arrays.equals(stored, file) ? 2 : 1;
        store.objects.put(key, file);
        send(exchange, 200, "{\"success\":" + success + ",\"path\":" + quote("/" + key) + ",\"file_size\":" + file.length + "}");
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private void contentInfo(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Channel channel = channels.get(query.getOrDefault("channel_id", ""));
        if (channel == null) {
            send(exchange, 200, "{\"statusCode\":400,\"message\":\"no such channel\"}");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String data = query.getOrDefault("data", "").trim();
            if (!data.startsWith("{")) {
                send(exchange, 200, "{\"statusCode\":422,\"message\":\"data is not a JSON object\"}");
                return;
            }
            channel.content = data;
            send(exchange, 200, "{\"statusCode\":200,\"message\":\"content saved\"}");
        } else {
            send(exchange, 200, "{\"statusCode\":200,\"message\":\"ok\",\"data\":" + (channel.content == null ? "null" : channel.content) + "}");
        }
    }

    private void filesInfo(HttpExchange exchange) throws IOException {
        Map<String, String> values;
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                values = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } else {
            values = parse(exchange.getRequestURI().getRawQuery());
        }
        Channel channel = channels.get(values.getOrDefault("channel_id", ""));
        if (channel == null) {
            send(exchange, 200, "{\"statusCode\":400,\"message\":\"no such channel\",\"data\":null}");
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            channel.files.add("{\"content_type\":" + quote(values.getOrDefault("content_type", ""))
                    + ",\"data\":" + quote(values.getOrDefault("data", "")) + "}");
            send(exchange, 200, "{\"statusCode\":200,\"message\":\"file saved\"}");
            return;
        }
        int index;
        try {
            index = Integer.parseInt(values.getOrDefault("index", "0"));
        } catch (NumberFormatException e) {
            index = 0;
        }
        List<String> entries;
        synchronized (channel.files) {
            entries = new ArrayList<>(channel.files.subList(Math.min(Math.max(index, 0), channel.files.size()), channel.files.size()));
        }
        send(exchange, 200, "{\"statusCode\":200,\"message\":\"ok\",\"data\":[" + String.join(",", entries) + "]}");
    }

    private void deleteChannel(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Channel channel = channels.remove(query.getOrDefault("channel_id", ""));
        if (channel == null) {
            send(exchange, 200, "{\"statusCode\":400,\"message\":\"no such channel\"}");
            return;
        }
        objectstore.ObjectStoreServer.start().objects.keySet().removeIf(key -> key.startsWith(channel.id + "/"));
        send(exchange, 200, "{\"statusCode\":200,\"message\":\"deleted\"}");
    }

    /**
     * The transfer time estimate (GET ?sender_device=&receiver_device=&capability_list=[{"name":...},...]):
     * each capability it is sent comes back by name in "detail"; the stand-in has no measured
     * transfer rates, so it gives no times. A list that names no capability answers "success":0.
     */
    private void transferEstimation(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        java.util.regex.Matcher names = java.util.regex.Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"")
                .matcher(query.getOrDefault("capability_list", ""));
        List<String> detail = new ArrayList<>();
        while (names.find()) detail.add("{\"name\":" + quote(names.group(1)) + "}");
        send(exchange, 200, "{\"success\":" + (detail.isEmpty() ? 0 : 1) + ",\"detail\":[" + String.join(",", detail) + "]}");
    }

    private static String quote(String value) {
        StringBuilder text = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') text.append('\\').append(c);
            else if (c < 0x20) text.append(String.format("\\u%04x", (int) c));
            else text.append(c);
        }
        return text.append('"').toString();
    }

    private static String error(int code, String description) {
        return "{\"error_code\":" + code + ",\"description\":\"" + description.replace("\"", "'") + "\"}";
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.put(key, value);
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
