/*
 * Singleton navigation marker whose instances all compare equal and share one hash.
 */
package app.navigation8;

public final class BackPressEvent implements ActionMarker {

    public static final BackPressEvent INSTANCE = new BackPressEvent();

    public final boolean equals(Object other) {
        if (this == other) return true;
        // There are no fields to compare, so the type check alone decides equality.
        if (!(other instanceof BackPressEvent)) return false;
        return true;
    }

    public final int hashCode() {
        return -1488828978;
    }

    public final String toString() {
        return "BackPress";
    }
}
