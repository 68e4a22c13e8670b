/*
 * Immutable value grouping one ad's key, network, threshold, trigger unit, format and module.
 */
package ads2

data class Ad(
    val key: String,
    val adNetwork: AdNetwork,
    val threshold: Long,
    val unit: AdTrigger,
    val adType: AdFormat,
    val adModule: AdModule
)
