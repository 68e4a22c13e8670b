/*
 * Holds one feedback submission with device details; id defaults to -1, and details may be null.
 */
package belnoza

data class FeedbackInfo(
    val id: Int = -1,
    val email: String,
    val appIdentifier: String,
    val operatingSystem: String,
    val phoneModel: String,
    val osVersion: String,
    val tag: String,
    val details: String?,
    val scenario: String
)
