/*
 * Reports a failed transfer with an optional path and throwable; a null field hashes as zero.
 */
package app.storage

data class FailedResult(val path: String?, val throwable: Throwable?) : TransferResult {
    override fun hashCode(): Int = (throwable?.hashCode() ?: 0) * 31 + (path?.hashCode() ?: 0)

    override fun toString(): String = "Failed(throwable=$throwable, path=$path)"
}
