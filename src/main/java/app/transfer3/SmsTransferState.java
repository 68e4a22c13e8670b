/*
 * Stateless TransferResult singleton; equals is not overridden, so equality is by identity.
 */
package app.transfer3;

public final class SmsTransferState implements TransferResult {
    public static final SmsTransferState INSTANCE = new SmsTransferState();
}
