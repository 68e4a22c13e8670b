package app.pending

/** The pending tasks screen's dialogs; its view model is given them, nothing opens one yet. */
interface PendingTasksDialog
