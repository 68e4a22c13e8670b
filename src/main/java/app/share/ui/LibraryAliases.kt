package app.share.ui

// Library classes under the names that the callers in this package import.
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias i0_2 = kotlinx.coroutines.CoroutineScope
typealias y0_2 = kotlinx.coroutines.Dispatchers
typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
typealias Job2 = kotlinx.coroutines.Job
