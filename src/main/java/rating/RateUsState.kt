package rating

/**
 * The rate-us screen's state: the stars chosen so far ([rating], none at first) out of
 * [maxRating].
 */
data class RateUsState(
    val rating: Int,
    val maxRating: Int,
)
