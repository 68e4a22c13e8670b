/*
 * Stateless ConsentEvent subtype, used through its one shared INSTANCE.
 */
package app.consent5;

import app.consent.ConsentEvent;

public final class ScanActiveState extends ConsentEvent {
    public static final ScanActiveState INSTANCE = new ScanActiveState();
}
