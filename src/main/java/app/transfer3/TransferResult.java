/*
 * Marker interface with no methods, implemented by SmsPermissionResult, SmsTransferState and
 * CallLogTransferState.
 */
package app.transfer3;

public interface TransferResult {
}
