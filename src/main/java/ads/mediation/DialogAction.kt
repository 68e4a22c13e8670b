package ads.mediation

/**
 * Where the splash goes once it is done: an error dialog, a special intent, a deep link, or
 * nowhere yet (EmptyDialogAction).
 */
interface DialogAction
