/*
 * AnimationScope value carrying one double upload speed; it follows the same bit-pattern equality
 * and hashing as DownloadSpeed, yet the two types never compare equal.
 */
package netstats;

public final class UploadSpeed implements AnimationScope {
    public final double speed;

    public UploadSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UploadSpeed))
            return false;
        UploadSpeed other = (UploadSpeed) obj;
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
        // High and low 32-bit halves are XORed, so a speed of 0.0 hashes to 0 while -0.0 hashes to
        // Integer.MIN_VALUE.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "UploadSpeed(" + "speed=" + speed + ")";
    }
}
