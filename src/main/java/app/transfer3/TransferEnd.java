/*
 * ServiceResult value recording two flags, one for SMS or MMS and one for call logs, compared and
 * hashed on both.
 */
package app.transfer3;

public final class TransferEnd extends ServiceResult {
    public final boolean callLogsTransferred;
    public final boolean smsOrMmsTransferred;

    /**
     * Takes the SMS or MMS flag first and call logs second, the reverse of the field order, so
     * swapped arguments still compile.
     */
    public TransferEnd(boolean smsOrMmsTransferred, boolean callLogsTransferred) {
        this.smsOrMmsTransferred = smsOrMmsTransferred;
        this.callLogsTransferred = callLogsTransferred;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferEnd)) {
            return false;
        }
        TransferEnd transferComplete = (TransferEnd) obj;
        if (this.smsOrMmsTransferred != transferComplete.smsOrMmsTransferred) {
            return false;
        }
        return this.callLogsTransferred == transferComplete.callLogsTransferred;
    }

    @Override
    public int hashCode() {
        // Combines Boolean-style hashes as 31 times the first plus the second; true with false
        // gives 1231 times 31 plus 1237, which is 39398.
        return (this.smsOrMmsTransferred ? 1231 : 1237) * 31 + (!this.callLogsTransferred ? 1237 : 1231);
    }

    @Override
    public String toString() {
        return "TransferEnd(smsOrMmsTransferred=" + this.smsOrMmsTransferred + ", callLogsTransferred=" + this.callLogsTransferred + ")";
    }
}
