package app.contacts5

/** Why a transfer connection ended: the user disconnected (MANUAL) or the link dropped (INTERNAL). */
enum class DisconnectionType {
    MANUAL,
    INTERNAL,
}
