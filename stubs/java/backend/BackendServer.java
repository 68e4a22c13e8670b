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
