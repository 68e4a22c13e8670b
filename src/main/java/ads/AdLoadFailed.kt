/*
 * Data class holding the text reason that makes this a FullScreenAdFailure.
 */
package ads

data class AdLoadFailed(val reason: String) : FullScreenAdFailure
