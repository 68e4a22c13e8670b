/*
 * Fieldless ServiceResult singleton whose equals accepts any instance of this class and whose hash
 * is a fixed constant. Even separately constructed instances therefore compare and hash as one
 * value.
 */
package app.transfer3;

public final class WaitForSenderToUploadData extends ServiceResult {
    public static final WaitForSenderToUploadData INSTANCE = new WaitForSenderToUploadData();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaitForSenderToUploadData)) {
            return false;
        }
        WaitForSenderToUploadData waitForSenderToUploadData = (WaitForSenderToUploadData) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return -116199468;
    }

    @Override
    public String toString() {
        return "WaitForSenderToUploadData";
    }
}
