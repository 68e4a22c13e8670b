package app.pairing

/** A pairing code the user supplied: an activation code typed in or a QR code scanned. */
sealed interface AnimationEndReason
