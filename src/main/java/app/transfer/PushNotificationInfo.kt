/*
 * Holds header, description, action-button text and drawable; id and actionIntent have defaults.
 */
package app.transfer

data class PushNotificationInfo(
    val id: Int = 201,
    val header: String,
    val description: String,
    val actionButton: String,
    val actionButtonDrawable: Int,
    val actionIntent: String = "bradevan://module/junk"
)
