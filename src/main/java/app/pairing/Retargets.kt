package app.pairing

// Names this package's callers import that are declared in another package.

/** The sender pairing screen's events ([OnActivationCodeUpdate], [OnQRCodeResponse]). */
typealias PairingEvent = AnimationEndReason
