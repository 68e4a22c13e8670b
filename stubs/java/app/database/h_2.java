package app.database;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for ML Kit's context (its component registry), under the R8 name the app's analyzer
 * uses: c() is the one instance, a() hands out one component of each class asked for (the barcode
 * scanner's client, vu.e_2). ML Kit's own registry is not served under these names.
 */
public final class h_2 {
    private static final h_2 INSTANCE = new h_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static h_2 c() {
        return INSTANCE;
    }

    public synchronized Object a(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }
}
