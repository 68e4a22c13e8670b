/*
 * Carries the activation code and connection status that the activation code dialog shows.
 */
package app.navigation3

import app.dialog.ConnectionStatus

data class ActivationCodeArgs(
    val code: String,
    val state: ConnectionStatus,
) {
    override fun toString(): String = "NavArgs(code=$code, state=$state)"
}
