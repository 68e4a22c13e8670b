package control

// Names this package's callers use for classes that stand under another name.

/** The sync jobs' pause between items (the apps sender calls it as control.CoroutineHelper). */
typealias CoroutineHelper = app.coroutines.CoroutineHelper
