package app.receiver

/** The share receiver's dialogs (DialogFactory), as the receiving screen's view model is handed them. */
interface DialogProvider
