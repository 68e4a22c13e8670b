/*
 * Carries a scanned QR string, serving as both event types.
 */
package app.pairing

data class OnQRCodeResponse(
    val scanResult: String
) : AnimationEndReason, SenderConnectionEvent
