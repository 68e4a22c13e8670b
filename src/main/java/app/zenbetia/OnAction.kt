package app.zenbetia

/**
 * What the user did on the share home screen (share from this device or from local files, back,
 * more), which the home screen's view model answers.
 */
interface OnAction
