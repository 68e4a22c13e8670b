/*
 * Stateless CapabilityRequest with a shared INSTANCE and no fields to compare.
 */
package app.transfer3;

public final class NoneTransferState implements CapabilityRequest {
    public static final NoneTransferState INSTANCE = new NoneTransferState();

    public NoneTransferState() {
    }
}
