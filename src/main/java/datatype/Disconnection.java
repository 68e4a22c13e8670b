/*
 * Field-less file event. Every instance equals every other instance, and each one prints as
 * Disconnection.
 */
package datatype;

public final class Disconnection implements FileEvent {
    public static final Disconnection instance =
            new Disconnection();

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Disconnection)) return false;
        return true;
    }

    public int hashCode() {
        // A constant hash matches the equals above, which treats all Disconnection objects as
        // equal.
        return 1443149343;
    }

    public String toString() {
        return "Disconnection";
    }
}
