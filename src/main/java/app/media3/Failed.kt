/*
 * Carries the throwable of a failed operation as a value.
 */
package app.media3

data class Failed(
    val throwable: Throwable
)
