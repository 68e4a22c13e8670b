package aws

/** How a transfer of one remote path ended: completed or interrupted. */
interface PathResult {
    val path: String
}
