/*
 * Wraps a single result path as a successful TransferResult value.
 */
package app.storage

data class PathResult(val path: String) : TransferResult {
    override fun toString(): String = "Result(path=$path)"
}
