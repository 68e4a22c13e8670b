// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging): a received message
// kept as its Bundle of extras. The app reads the bundle (b), the notification part (d, which it fills in itself from
// the bundle's "gcm.n.*" keys) and the data payload (getData).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle b;
    public Notification d;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.b = bundle != null ? bundle : new Bundle();
    }

    /** The data payload: every extra that is not one of the transport's own keys. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String key : b.keySet()) {
                Object value = b.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part of a message: a (title), b (body), c (image URL). */
    public static class Notification {
        public final String a;
        public final String b;
        public final String c;

        public Notification(String title, String body, String imageUrl) {
            this.a = title;
            this.b = body;
            this.c = imageUrl;
        }
    }
}
