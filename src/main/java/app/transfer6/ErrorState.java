/*
 * Memberless RoomStatement subclass, exposed as one shared INSTANCE.
 */
package app.transfer6;

public final class ErrorState extends RoomStatement {
    public static final ErrorState INSTANCE = new ErrorState();
}
