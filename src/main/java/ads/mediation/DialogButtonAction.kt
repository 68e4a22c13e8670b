package ads.mediation

/**
 * A button press on the splash's dialog, returned under "splash_dialog_action_key".
 */
interface DialogButtonAction
