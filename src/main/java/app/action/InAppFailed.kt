/*
 * Reports a failed in-app request as an InAppResult, with an optional message.
 */
package app.action

data class InAppFailed(
    val inAppFailedReason: ErrorCode,
    val message: String?,
) : InAppResult {
    override fun toString(): String = "Failed(inAppFailedReason=$inAppFailedReason, message=$message)"
}
