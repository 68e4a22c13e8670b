/*
 * A value holder for one ad placement: its key, network, threshold, unit, type and module, with
 * equality and hashing over all six fields.
 */
package ad

class AdInfo constructor(
    val key: String,
    val adNetwork: AdNetwork,
    val threshold: Long,
    val unit: AdUnit,
    val adType: AdType,
    val adModule: AdModule
) {
    /**
     * Two instances are equal only when all six fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInfo) return false

        if (key != other.key) return false
        if (adNetwork != other.adNetwork) return false
        if (threshold != other.threshold) return false
        if (unit != other.unit) return false
        if (adType != other.adType) return false
        if (adModule != other.adModule) return false

        return true
    }

    /**
     * Combines the fields in declaration order as result = 31 * result + next, so equal instances
     * always hash alike; any field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + adNetwork.hashCode()
        result = 31 * result + threshold.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + adModule.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ad(key=$key, adNetwork=$adNetwork, threshold=$threshold, unit=$unit, adType=$adType, adModule=$adModule)"
    }
}
