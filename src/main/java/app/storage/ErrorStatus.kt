/*
 * Carries an integer status code and its description as an error StorageRef.
 */
package app.storage

data class ErrorStatus(val status: Int, val description: String) : StorageRef {
    override fun toString(): String = "Error(status=$status, description=$description)"
}
