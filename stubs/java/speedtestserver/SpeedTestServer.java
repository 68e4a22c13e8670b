// Stand-in for an Ookla speed test server (the server that the speed test picks from speedtest.net's
// list, whose URL ends in upload.php): a small local HTTP server on this machine that answers the two
// requests the app's measuring code sends, so a test gives its address as the chosen server's.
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

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher image = IMAGE.matcher(path);
            if ("GET".equals(exchange.getRequestMethod()) && image.matches()) {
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
