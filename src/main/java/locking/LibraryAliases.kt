package locking

// The lock the media list's view model serializes its selection with (lock(null)/unlock(null)).
typealias SyncLock = kotlinx.coroutines.sync.Mutex

/** The downloads screen's lock over its selection updates. */
typealias AsyncLock = kotlinx.coroutines.sync.Mutex
