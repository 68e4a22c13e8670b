/*
 * A click callback that passes the held backup file's name to function.
 */
package app.ui.restore

import app.backup.model.BackupFile

class ClickForwardLambda(
    val function: (String) -> Unit,
    val state: BackupFile,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        function(state.name)
    }
}
