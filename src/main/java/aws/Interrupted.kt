/*
 * A PathResult variant holding a path, printed as Interrupted(path=...).
 */
package aws

data class Interrupted(override val path: String) : PathResult {
    override fun toString(): String = "Interrupted(path=$path)"
}
