package app.connection

/**
 * The dialogs of the clone's sending screen: the connection lost (while reconnecting, or for good),
 * the user's own disconnect, the transfer ended by the receiver, and the SMS/MMS backup prompt and
 * its start.
 */
enum class ConnectionDialogAction {
    DISCONNECT_BTN_CLICKED_DIALOG,
    DISCONNECTION_OCCURRED_DIALOG,
    START_SMS_MMS_BACKUP,
    DISCONNECTION_DIALOG,
    TRANSFERRING_TERMINATED_DIALOG,
    SMS_MMS_DIALOG,
}
