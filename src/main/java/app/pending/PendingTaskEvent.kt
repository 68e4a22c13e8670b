package app.pending

/** What the pending tasks screen hands its view model (PendingTasksVM.onPendingTaskEvent). */
interface PendingTaskEvent
