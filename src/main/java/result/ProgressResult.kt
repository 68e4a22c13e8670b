package result

import app.storage.TransferResult

/**
 * Number of bytes sent since the last progress report.
 */
data class ProgressResult(val bytes: Long) : TransferResult
