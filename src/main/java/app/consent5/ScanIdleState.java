/*
 * Stateless ConsentEvent subtype, used through its one shared INSTANCE.
 */
package app.consent5;

import app.consent.ConsentEvent;

public final class ScanIdleState extends ConsentEvent {
    public static final ScanIdleState INSTANCE = new ScanIdleState();
}
