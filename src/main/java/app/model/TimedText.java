/*
 * Immutable pairing of a long timestamp with the text recorded with it.
 */
package app.model;

public final class TimedText {
    public final long timestamp;
    public final String text;

    public TimedText(final long timestamp, final String text) {
        this.text = text;
        this.timestamp = timestamp;
    }
}
