/*
 * Stateless CapabilityRequest singleton; its protected constructor limits new instances to this
 * package.
 */
package app.transfer3;

public final class IdleTransferState implements CapabilityRequest {
    public static final IdleTransferState INSTANCE = new IdleTransferState();

    protected IdleTransferState() {
    }
}
