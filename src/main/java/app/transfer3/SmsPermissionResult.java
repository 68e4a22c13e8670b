/*
 * TransferResult value holding a single permission flag, with equality and hashing based only on
 * that flag.
 */
package app.transfer3;

import app.text.StringBuilderUtils;

public final class SmsPermissionResult implements TransferResult {
    public final boolean permissionGranted;

    public SmsPermissionResult(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmsPermissionResult)) {
            return false;
        }
        SmsPermissionResult smsPermissionResult = (SmsPermissionResult) obj;
        return this.permissionGranted == smsPermissionResult.permissionGranted;
    }

    @Override
    public int hashCode() {
        // Uses the same 1231 and 1237 pair as Boolean.hashCode, so equal results always share a
        // hash.
        return this.permissionGranted ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("SMSPermissionResult(permissionGranted="), this.permissionGranted, ")");
    }
}
