/*
 * AnimationScope value carrying one double ping, equal to another Ping only when the two doubles
 * have identical bit patterns.
 */
package netstats;

public final class Ping implements AnimationScope {

    public final double ping;

    public Ping(double ping) {
        this.ping = ping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Ping))
            return false;
        Ping other = (Ping) obj;
        // Unlike ==, this treats NaN as equal to itself and tells 0.0 from -0.0, consistent with
        // hashCode.
        if (Double.doubleToLongBits(ping) != Double.doubleToLongBits(other.ping))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 0;
        long temp;
        temp = Double.doubleToLongBits(ping);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "Ping(" + "ping=" + ping + ")";
    }
}
