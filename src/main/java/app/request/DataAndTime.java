/*
 * An immutable value that holds three longs about a transfer: timeLeft, transferredData and
 * totalData. It has field-by-field equality, a matching hash and a readable toString.
 */
package app.request;

public final class DataAndTime{
    public final long timeLeft;
    public final long totalData;
    public final long transferredData;

    /**
     * Arguments are assigned by position: the first goes to timeLeft, the second to
     * transferredData and the third to totalData.
     */
    public DataAndTime(long t, long td, long tl){
        this.timeLeft = t;this.transferredData = td;this.totalData = tl;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DataAndTime)) {
            return false;
        } else {
            DataAndTime data = (DataAndTime)other;
            if (this.timeLeft != data.timeLeft) {
                return false;
            } else if (this.transferredData != data.transferredData) {
                return false;
            } else {
                return this.totalData == data.totalData;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR with its upper 32 bits, then the three are combined
        // as (a*31 + b)*31 + c. Equal objects get equal hashes because equals compares the same
        // three fields.
        return ((int) (this.timeLeft ^ this.timeLeft >>> 32) * 31
                + (int) (this.transferredData ^ this.transferredData >>> 32)) * 31
                + (int) (this.totalData ^ this.totalData >>> 32);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DataAndTime(timeLeft=").append(this.timeLeft).append(", transferredData=").append(this.transferredData)
                .append(", totalData=").append(this.totalData).append(")").toString();
    }
}
