/*
 * AnimationScope value carrying one double speed, with equality and hash both derived from the
 * speed's bit pattern.
 */
package netstats;

public final class DownloadSpeed implements AnimationScope {
    public final double speed;

    public DownloadSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DownloadSpeed))
            return false;
        DownloadSpeed other = (DownloadSpeed) obj;
        // Comparing bits makes NaN equal to NaN and 0.0 differ from -0.0, matching what hashCode
        // sees.
        if (Double.doubleToLongBits(speed) != Double.doubleToLongBits(other.speed))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 0;
        long temp;
        temp = Double.doubleToLongBits(speed);
        // Folds the 64-bit pattern to an int like Double.hashCode; the 31 * 0 term adds nothing.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "DownloadSpeed(" + "speed=" + speed + ")";
    }
}
