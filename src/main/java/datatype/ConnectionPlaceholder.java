/*
 * Offers two separate placeholder SendResult instances. With no equals override, primary and
 * secondary never compare equal.
 */
package datatype;

public final class ConnectionPlaceholder implements SendResult {
    public static final ConnectionPlaceholder primary =
            new ConnectionPlaceholder();
    public static final ConnectionPlaceholder secondary =
            new ConnectionPlaceholder();

}
