/*
 * Singleton navigation marker whose instances all compare equal and print as one label.
 */
package app.navigation8;

public final class SpeedTestEvent implements ActionMarker {

    public static final SpeedTestEvent INSTANCE = new SpeedTestEvent();

    public final boolean equals(Object other) {
        if (this == other) return true;
        // With no state to compare, equality depends on the type alone, matching the fixed hash.
        if (!(other instanceof SpeedTestEvent)) return false;
        return true;
    }

    public final int hashCode() {
        return -157623381;
    }

    public final String toString() {
        return "SpeedTest";
    }
}
