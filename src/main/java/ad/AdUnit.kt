package ad

/**
 * What an ad threshold counts: TIME is milliseconds since the last ad, CLICK the actions since it.
 */
enum class AdUnit {
    TIME,
    CLICK,
}
