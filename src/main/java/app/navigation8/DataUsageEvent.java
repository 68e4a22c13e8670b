/*
 * Singleton navigation marker with fixed equality, a constant hash and a fixed label.
 */
package app.navigation8;

public final class DataUsageEvent implements ActionMarker {

    public static final DataUsageEvent INSTANCE = new DataUsageEvent();

    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any DataUsageEvent is equal to any other, which is consistent with the constant
        // hashCode.
        if (!(other instanceof DataUsageEvent)) return false;
        return true;
    }

    public final int hashCode() {
        return 1112241737;
    }

    public final String toString() {
        return "DataUsage";
    }
}
