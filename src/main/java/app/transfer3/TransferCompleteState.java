/*
 * Fieldless ServiceResult subtype, shared through one INSTANCE and carrying no data.
 */
package app.transfer3;

public final class TransferCompleteState extends ServiceResult {
    public static final TransferCompleteState INSTANCE = new TransferCompleteState();

    public TransferCompleteState() {
    }
}
