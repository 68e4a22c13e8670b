// Part of the backend stand-in (BackendServer): the cloud backup's files.
//   POST /backup/api/upload.php (multipart user_id, item_count, backup_file): keeps the user's file.
//   GET  /backup/api/download.php?file_name=: the file last uploaded under that name.
//   GET  /backup/api/devices.php: each user that uploaded, as a device with its contacts' and
//        bookmarks' backup counts.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackupBackend {

    /** The files uploaded, by file name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Each user's last item count, by "userId/fileName". */
    public final Map<String, Integer> itemCounts = new ConcurrentHashMap<>();

    void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/backup/api/".length());
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        switch (call) {
            case "upload.php": {
                String user = part(body, "user_id");
                String name = fileName(body);
                int at = body.indexOf("name=\"backup_file\"");
                if (user == null || name == null || at < 0) {
                    BackendServer.send(exchange, 200, "{\"response_code\":0,\"description\":\"missing user or file\"}");
                    return;
                }
                int start = body.indexOf("\r\n\r\n", at) + 4;
                int end = body.indexOf("\r\n--", start);
                files.put(name, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
                itemCounts.put(user + "/" + name, Integer.parseInt(part(body, "item_count").trim()));
                BackendServer.send(exchange, 200, "{\"response_code\":1,\"description\":\"uploaded\"}");
                return;
            }
            case "download.php": {
                String name = BackendServer.parse(exchange.getRequestURI().getRawQuery()).get("file_name");
                byte[] file = name == null ? null : files.get(name);
                if (file == null) {
                    BackendServer.send(exchange, 404, "{\"response_code\":0,\"description\":\"no such file\"}");
                    return;
                }
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            case "devices.php": {
                StringBuilder list = new StringBuilder();
                java.util.Set<String> users = new java.util.TreeSet<>();
                for (String key : itemCounts.keySet()) users.add(key.substring(0, key.indexOf('/')));
                for (String user : users) {
                    if (list.length() > 0) list.append(',');
                    list.append("{\"model\":\"").append(user).append("\",\"device_id\":\"").append(user)
                        .append("\",\"device_key\":0,\"os_version\":\"\",\"device_name\":\"").append(user)
                        .append("\",\"bookmarks_count\":").append(itemCounts.getOrDefault(user + "/bookmarks.json", 0))
                        .append(",\"contacts_count\":").append(itemCounts.getOrDefault(user + "/contacts.json", 0))
                        .append(",\"app_platform\":\"android\",\"registered_date\":0}");
                }
                BackendServer.send(exchange, 200, "{\"response_code\":1,\"message\":\"ok\",\"device_list\":[" + list + "]}");
                return;
            }
            default:
                BackendServer.send(exchange, 404, "{\"response_code\":0,\"description\":\"no such call\"}");
        }
    }

    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = body.indexOf("\r\n\r\n", at) + 4;
        int end = body.indexOf("\r\n--", start);
        return start < 4 || end < 0 ? null : body.substring(start, end);
    }

    private static String fileName(String body) {
        int at = body.indexOf("filename=\"");
        if (at < 0) return null;
        int start = at + "filename=\"".length();
        return body.substring(start, body.indexOf('"', start));
    }
}
