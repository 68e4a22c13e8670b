/*
 * Immutable value grouping an int action, a cache flag and a long block time, compared field by
 * field and hashed with the 31-multiplier scheme.
 */
package belnoza;

public final class AdLimitations {
    public final int action;
    public final boolean cacheAd;
    public final long adBlockTime;

    public AdLimitations(int action, boolean cacheAd, long adBlockTime) {
        this.action = action;
        this.cacheAd = cacheAd;
        this.adBlockTime = adBlockTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof AdLimitations))
            return false;
        AdLimitations other = (AdLimitations) obj;
        if (action != other.action)
            return false;
        if (cacheAd != other.cacheAd)
            return false;
        if (adBlockTime != other.adBlockTime)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Trace for action 2, cacheAd true, adBlockTime 0: 2, then 31 * 2 + 1231 = 1293, then 31 *
        // 1293 + 0 = 40083.
        int result = 0;
        result = 31 * result + action;
        result = 31 * result + (cacheAd ? 1231 : 1237);
        // XOR of the high and low 32-bit halves, as Long.hashCode does, so both halves affect the
        // hash.
        result = 31 * result + (int) (adBlockTime ^ (adBlockTime >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "AdLimitations(" + "action=" + action + ", cacheAd=" + cacheAd + ", adBlockTime=" + adBlockTime + ")";
    }
}
