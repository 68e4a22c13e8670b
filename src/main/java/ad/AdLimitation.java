/*
 * Immutable value holding an ad block time, an action count and a cache flag; equals, hashCode and
 * toString all use all three fields.
 */
package ad;

public final class AdLimitation {
    public final long adBlockTime;
    public final int actionCount;
    public final boolean adCacheEnabled;

    /**
     * The parameter order (actionCount, adCacheEnabled, adBlockTime) differs from the field and
     * toString order, so callers must pass the count first and the block time last.
     */
    public AdLimitation(int actionCount, boolean adCacheEnabled, long adBlockTime) {
        this.adBlockTime = adBlockTime;
        this.actionCount = actionCount;
        this.adCacheEnabled = adCacheEnabled;
    }

    /**
     * Equal only to another AdLimitation whose three fields all match; because the class is final,
     * no subclass can break the symmetry of this check.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdLimitation)) {
            return false;
        }
        AdLimitation adLimitation = (AdLimitation) obj;
        if (this.adBlockTime != adLimitation.adBlockTime) {
            return false;
        }
        if (this.actionCount != adLimitation.actionCount) {
            return false;
        }
        return this.adCacheEnabled == adLimitation.adCacheEnabled;
    }

    @Override
    public final int hashCode() {
        // Folds the long's high and low halves into one int, then combines with 31: adBlockTime 5,
        // actionCount 2, cache true gives (5*31+2)*31+1231 = 6098.
        long j = this.adBlockTime;
        return (((((int) (j ^ (j >>> 32))) * 31) + this.actionCount) * 31) + (this.adCacheEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("AdLimitation(adBlockTime=");
        sb2.append(this.adBlockTime);
        sb2.append(", actionCount=");
        sb2.append(this.actionCount);
        sb2.append(", adCacheEnabled=");
        sb2.append(this.adCacheEnabled);
        sb2.append(")");
        return sb2.toString();
    }
}
