/*
 * Stateless ConsentState with a shared instance and no fields; it keeps Object's identity-based
 * equality.
 */
package app.consent;

public final class Idle implements ConsentState {

    public static final Idle instance = new Idle();

    public Idle() {
    }
}
