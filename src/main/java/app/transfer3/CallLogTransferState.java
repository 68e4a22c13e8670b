/*
 * Stateless TransferResult with one shared instance, compared by identity because equals is not
 * overridden.
 */
package app.transfer3;

public final class CallLogTransferState implements TransferResult {
    public static final CallLogTransferState INSTANCE = new CallLogTransferState();
}
