package app.ui

// The dialogs and clicks that the waiting-for-sender screen asks the user to confirm.
enum class ConfirmAction {
    DIALOG_SMS_DEFAULT_APP,
    DIALOG_PERMISSIONS_REQUIRED,
    DISCONNECT_BTN_CLICKED,
    DISCONNECTION_OCCURRED_DIALOG,
}
