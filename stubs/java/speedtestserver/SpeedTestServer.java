// Stand-in for speedtest.net and an Ookla speed test server: a small local HTTP server on this machine
// that answers the requests the app's speed test sends. As speedtest.net it serves the lists that
// SpeedTestFetchRunner reads (the setting app.speedtest.url, which start() sets, points the app at it),
// naming itself as the one server; as that server it answers the measures:
//   GET  /speedtest-config.php          <settings><client ip isp lat lon/></settings>: this machine as the client
//   GET  /speedtest-servers-static.php  <settings><servers><server url lat lon name sponsor .../></servers></settings>
//   GET  /api/android/config.php        the client and the servers in one answer
//   GET  /randomNxN.jpg  streams N*N bytes of random data (the download measure reads it all)
//   POST /upload.php     reads the posted block and answers 200 "size=BYTES" (the upload measure)
// It counts the bytes served and received.
package speedtestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpeedTestServer implements AutoCloseable {
    private static final Pattern IMAGE = Pattern.compile("/random(\\d+)x(\\d+)\\.jpg");

    /** The setting that names speedtest.net's base URL to the app. */
    public static final String PROPERTY = "app.speedtest.url";

    private final HttpServer server;

    /** Bytes sent by the download requests. */
    public final AtomicLong bytesServed = new AtomicLong();

    /** Bytes posted to upload.php. */
    public final AtomicLong bytesReceived = new AtomicLong();

    public SpeedTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The server's base URL, as the app keeps it: the upload URL without "upload.php". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts a stand-in and points the app's setting at it. */
    public static SpeedTestServer start() throws IOException {
        SpeedTestServer server = new SpeedTestServer();
        System.setProperty(PROPERTY, server.baseUrl());
        return server;
    }

    private String client() {
        return "<client ip=\"127.0.0.1\" lat=\"0.0\" lon=\"0.0\" isp=\"Loopback\" country=\"ZZ\"/>";
    }

    private String servers() {
        return "<servers><server url=\"" + baseUrl() + "upload.php\" lat=\"0.0\" lon=\"0.0\" name=\"Local\""
                + " country=\"ZZ\" sponsor=\"Speed test stand-in\" id=\"1\" host=\"127.0.0.1:"
                + server.getAddress().getPort() + "\"/></servers>";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher image = IMAGE.matcher(path);
            String xml = switch (path) {
                case "/speedtest-config.php" -> client();
                case "/speedtest-servers-static.php" -> servers();
                case "/api/android/config.php" -> client() + servers();
                default -> null;
            };
            if (xml != null) {
                byte[] answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings>" + xml + "</settings>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/xml");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && image.matches()) {
                long size = Long.parseLong(image.group(1)) * Long.parseLong(image.group(2));
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, size);
                byte[] block = new byte[64 * 1024];
                new Random(size).nextBytes(block);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (long left = size; left > 0; left -= block.length) {
                        int n = (int) Math.min(block.length, left);
                        out.write(block, 0, n);
                        bytesServed.addAndGet(n);
                    }
                }
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/upload.php")) {
                long read = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = exchange.getRequestBody()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        read += n;
                    }
                }
                bytesReceived.addAndGet(read);
                byte[] answer = ("size=" + read).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
