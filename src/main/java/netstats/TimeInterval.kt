package netstats

/**
 * The period that data usage is counted over, ending now.
 */
enum class TimeInterval {
    WEEK
}
