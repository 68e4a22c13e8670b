// Part of the backend stand-in (BackendServer): the pairing of a phone with the backup's desktop
// app.
//   POST /desktop/api/pair_device.php (windows_id, device_id, local_ip_address, ssid: the desktop's
//        QR code; or activation_code: the digits the desktop shows; device_name: the phone): a
//        desktop known by its QR code's ids, or by a code it showed (activationCodes), is paired
//        and answered with a secret token; any other request is refused (response_code 0).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DesktopBackend {

    /** Each pair request's form fields, in order. */
    public final List<Map<String, String>> pairRequests = Collections.synchronizedList(new ArrayList<>());

    /** The codes that desktops show, each with the desktop's windows id. */
    public final Map<String, String> activationCodes = new ConcurrentHashMap<>();

    void pair(HttpExchange exchange) throws IOException {
        Map<String, String> form;
        try (InputStream in = exchange.getRequestBody()) {
            form = BackendServer.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        pairRequests.add(form);
        String windowsId = form.get("windows_id");
        if (windowsId == null && form.get("activation_code") != null) windowsId = activationCodes.get(form.get("activation_code"));
        if (windowsId == null || windowsId.isEmpty() || form.getOrDefault("device_name", "").isEmpty()) {
            BackendServer.send(exchange, 200, "{\"response_code\":0,\"message\":\"unknown desktop\",\"secret_token\":\"\","
                    + "\"ssid\":\"\",\"device_name\":\"\",\"device_id\":\"\",\"local_ip_address\":\"\"}");
            return;
        }
        BackendServer.send(exchange, 200, "{\"response_code\":1,\"message\":\"paired\",\"secret_token\":\"" + UUID.randomUUID()
                + "\",\"ssid\":\"" + form.getOrDefault("ssid", "") + "\",\"device_name\":\"" + windowsId
                + "\",\"device_id\":\"" + form.getOrDefault("device_id", "") + "\",\"local_ip_address\":\""
                + form.getOrDefault("local_ip_address", "") + "\"}");
    }
}
