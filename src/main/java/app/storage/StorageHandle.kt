package app.storage

/** A status that the storage upload reports for one chunk: idle, complete, already uploaded, failed or an error. */
interface StorageHandle
