package app.pending

/**
 * The pending tasks screen's dialog provider (the DI's `app.pending.TaskStringResources`): the string
 * resources its dialogs are written from, as the type selection's dialog provider holds them.
 */
typealias PendingTasksDialog = app.animation2.StringResourceHolder
