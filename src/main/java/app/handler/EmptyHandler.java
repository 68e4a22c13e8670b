/*
 * Stateless Handler2 implementation that callers reach through the shared INSTANCE field.
 */
package app.handler;

public final class EmptyHandler implements Handler2 {
        public static final EmptyHandler INSTANCE = new EmptyHandler();
}
