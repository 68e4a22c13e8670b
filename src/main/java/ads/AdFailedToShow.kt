/*
 * Data class holding the text reason that makes this a FullScreenAdFailure.
 */
package ads

data class AdFailedToShow(val reason: String) : FullScreenAdFailure
