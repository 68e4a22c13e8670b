/*
 * Immutable wrapper around one long value, fixed at construction.
 */
package app.state;

public final class Timestamp2 {
    public final long timeMillis;

    public Timestamp2(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
