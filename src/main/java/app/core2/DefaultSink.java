/*
 * Single shared network event instance; declares no instance fields.
 */
package app.core2;

public final class DefaultSink implements NetworkEvent {

    public static final DefaultSink INSTANCE = new DefaultSink();
}
