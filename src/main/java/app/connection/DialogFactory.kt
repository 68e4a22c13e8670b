package app.connection

/**
 * Builds the dialogs that the transferring screens show while a connection is re-established
 * ([StringProgressDialogFactory]).
 */
interface DialogFactory
