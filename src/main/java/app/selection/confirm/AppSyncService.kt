package app.selection.confirm

/**
 * An event of the share module's selection confirmation screen ([ContentEvent]: the content at
 * an index).
 */
interface AppSyncService
