package app.transfer3;

/**
 * Four separate instances of one class, so a type check cannot tell them apart.
 */
public final class TransferProgressState extends ServiceResult {
    public static final TransferProgressState INSTANCE = new TransferProgressState();
    public static final TransferProgressState INSTANCE2 = new TransferProgressState();
    public static final TransferProgressState INSTANCE3 = new TransferProgressState();
    public static final TransferProgressState INSTANCE4 = new TransferProgressState();
}
