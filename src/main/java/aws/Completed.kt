/*
 * A PathResult variant holding a path, printed as Completed(path=...).
 */
package aws

data class Completed(override val path: String) : PathResult {
    override fun toString(): String = "Completed(path=$path)"
}
