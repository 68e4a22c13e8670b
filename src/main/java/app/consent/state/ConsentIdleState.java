/*
 * Field-less consent state with a shared INSTANCE; without an equals override it compares by
 * identity.
 */
package app.consent.state;

public final class ConsentIdleState implements ConsentState {
    public static final ConsentIdleState INSTANCE = new ConsentIdleState();
}
