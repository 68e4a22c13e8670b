/*
 * Fieldless ServiceResult subtype exposed as six named constants. They carry no data, so each
 * state is identified by which constant reference it is, matched with ==.
 */
package app.transfer3;

public final class TransferProgressState extends ServiceResult {
    /**
     * The four numbered constants differ from one another only by reference.
     */
    public static final TransferProgressState INSTANCE = new TransferProgressState();
    public static final TransferProgressState INSTANCE2 = new TransferProgressState();
    public static final TransferProgressState INSTANCE3 = new TransferProgressState();
    public static final TransferProgressState INSTANCE4 = new TransferProgressState();
    /** The transfer ended with everything received, or with part of it (PacketDispatcher: packets 94, 95). */
    public static final TransferProgressState COMPLETED = new TransferProgressState();
    public static final TransferProgressState PARTIALLY_COMPLETED = new TransferProgressState();
}
