package app.transfer.receiver

/** The dialogs of a receiving transfer that a disconnection, the SMS role or WhatsApp calls for. */
enum class ReceiverDialog {
    DISCONNECT_BTN_CLICKED_DIALOG,
    DISCONNECTION_OCCURRED_DIALOG,
    SMS_MMS_DEFAULT_APP_RESTORE,
    WHATSAPP_NOT_INSTALLED,
    WHATSAPP_NEEDS_TO_BE_UNINSTALL,
    WILL_ALWAYS_ABLE_TO_RESTORE_BACKUP,
}
