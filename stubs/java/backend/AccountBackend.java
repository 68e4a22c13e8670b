// Part of the backend stand-in (BackendServer): the profile's sign-in service, a plain one. It
// knows only the users that were sent to it at sign-up, and refuses every other sign-in.
//   POST /profile/api/sign_up.php (full_name, email, password): a new, unverified user.
//   POST /profile/api/send_code.php (email, type): a new 6-digit code for a known user (codes).
//   POST /profile/api/verify_code.php (email, code): the user's last code verifies the user.
//   POST /profile/api/validate.php (email, type): "activation" answers whether the user is
//        verified; "reset_password" whether the user exists, and sends a reset code.
//   POST /profile/api/sign_in.php (email, password): the user's details and an access token.
//   POST /profile/api/update_password.php (email, password, confirm_password).
//   GET  /profile/api/profile.php, POST /profile/api/update_profile.php (multipart full_name),
//        both with the access token in the header access-token.
// Each answer is {"response_code":1 (done) or 0 (refused),"message":...}.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountBackend {

    /** A signed-up user. */
    public static final class User {
        public final String id = UUID.randomUUID().toString();
        public volatile String name;
        public final String email;
        public volatile String password;
        public volatile boolean verified;
        public volatile String token;

        User(String name, String email, String password) {
            this.name = name;
            this.email = email;
            this.password = password;
        }
    }

    /** The users by email. */
    public final Map<String, User> users = new ConcurrentHashMap<>();

    /** The last code sent to each email (what the user would read in the mail). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();

    void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/profile/api/".length());
        String token = exchange.getRequestHeaders().getFirst("access-token");
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, String> form = BackendServer.parse(body);
        String email = form.getOrDefault("email", "");
        User user = users.get(email);
        switch (call) {
            case "sign_up.php":
                if (email.isEmpty() || form.getOrDefault("password", "").isEmpty() || user != null) {
                    answer(exchange, 0, email.isEmpty() ? "email required" : user != null ? "already registered" : "password required");
                } else {
                    users.put(email, new User(form.getOrDefault("full_name", ""), email, form.get("password")));
                    answer(exchange, 1, "signed up");
                }
                break;
            case "send_code.php":
                if (user == null) answer(exchange, 0, "no such user");
                else answer(exchange, 1, "code sent " + sendCode(email));
                break;
            case "verify_code.php":
                if (user != null && codes.containsKey(email) && codes.get(email).equals(form.get("code"))) {
                    codes.remove(email);
                    user.verified = true;
                    answer(exchange, 1, "verified");
                } else {
                    answer(exchange, 0, "wrong code");
                }
                break;
            case "validate.php":
                if (user == null) answer(exchange, 0, "no such user");
                else if ("reset_password".equals(form.get("type"))) answer(exchange, 1, "code sent " + sendCode(email));
                else answer(exchange, user.verified ? 1 : 0, user.verified ? "activated" : "not activated");
                break;
            case "sign_in.php":
                if (user == null || !user.password.equals(form.get("password"))) {
                    signIn(exchange, 0, "wrong email or password", null);
                } else {
                    user.token = UUID.randomUUID().toString();
                    signIn(exchange, 1, "signed in", user);
                }
                break;
            case "update_password.php":
                String password = form.getOrDefault("password", "");
                if (user == null || password.isEmpty() || !password.equals(form.get("confirm_password"))) {
                    answer(exchange, 0, user == null ? "no such user" : "passwords differ");
                } else {
                    user.password = password;
                    answer(exchange, 1, "password updated");
                }
                break;
            case "profile.php":
            case "update_profile.php":
                User owner = null;
                for (User candidate : users.values()) if (token != null && token.equals(candidate.token)) owner = candidate;
                if (owner == null) {
                    signIn(exchange, 0, "not signed in", null);
                    break;
                }
                String name = part(body, "full_name");
                if (call.equals("update_profile.php") && name != null && !name.isEmpty()) owner.name = name;
                signIn(exchange, 1, "profile", owner);
                break;
            default:
                BackendServer.send(exchange, 404, "{\"response_code\":0,\"message\":\"no such call\"}");
        }
    }

    private String sendCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        return "to " + email;
    }

    /** A multipart body's text part [name], or null. */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = body.indexOf("\r\n\r\n", at) + 4;
        int end = body.indexOf("\r\n--", start);
        return start < 4 || end < 0 ? null : body.substring(start, end);
    }

    private static void answer(HttpExchange exchange, int code, String message) throws IOException {
        BackendServer.send(exchange, 200, "{\"response_code\":" + code + ",\"message\":\"" + message.replace("\"", "'") + "\"}");
    }

    private static void signIn(HttpExchange exchange, int code, String message, User user) throws IOException {
        BackendServer.send(exchange, 200, "{\"response_code\":" + code + ",\"message\":\"" + message + "\","
                + "\"access_token\":" + (user == null ? "null" : "\"" + user.token + "\"") + ","
                + "\"user_detail\":" + (user == null ? "null" : "{\"user_info_id\":\"" + user.id + "\",\"full_name\":\""
                + user.name.replace("\"", "'") + "\",\"email_address\":\"" + user.email + "\",\"profile_image_url\":null}")
                + "}");
    }
}
