/*
 * Failure event with an optional message, printed as Error(message=…).
 */
package app.messaging

data class ErrorResult(
    val message: String?,
) : PermissionSettingsEvent() {
    override fun toString(): String = "Error(message=$message)"
}
