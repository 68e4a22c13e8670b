/*
 * Carries a new activation code, serving as both event types.
 */
package app.pairing

data class OnActivationCodeUpdate(
    val activationCode: String
) : AnimationEndReason, SenderConnectionEvent
