/*
 * Value holder for an ad and its loading flag, equal when both match. hashCode is
 * isLoading.hashCode() times 31 plus the ad's hash, or plus 0 for a null ad, so equal states hash
 * alike.
 */
package ads.fullscreen

class FullScreenAdState(
    val ad: Any?,
    val isLoading: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FullScreenAdState) {
            return false
        }
        if (isLoading != other.isLoading) {
            return false
        }
        if (ad != other.ad) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = isLoading.hashCode() * 31
        return result + (ad?.hashCode() ?: 0)
    }

    override fun toString(): String = "FullScreenAd(isLoading=$isLoading, ad=$ad)"
}
