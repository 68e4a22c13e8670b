package app.transfer.receiver

/** The dialogs that the clone's receiving screen builds a configuration for. */
enum class ReceiverDialogType {
    TERMINATE_TRANSFER,
    SCREEN_CONNECTION_ERROR,
    ENABLE_DEFAULT_SMS_APP,
    WHATSAPP_ACTION_RESTORE_OR_UNINSTALL,
    WHATSAPP_ALREADY_INSTALLED,
    INFO,
}
