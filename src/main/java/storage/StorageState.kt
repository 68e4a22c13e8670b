package storage

/**
 * The storage cleaner's starting state, before any scan has been read.
 */
object StorageState
