/*
 * Holds the inputs for a transfer screen body and picks which composable draws it: variant 0 uses
 * ShowTransferContent and any other value uses TransferContent. Both receive the same modifier,
 * files and window size class.
 */
package app.receiver

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui3.WindowSizeClass
import transfer.FileInfo
import app.ui.compose2.ShowTransferContent
import app.ui.transfer.TransferContent

class ScreenContentLambda(
    private val modifier: Modifier,
    private val filesToTransfer: List<FileInfo>,
    private val windowSizeClass: WindowSizeClass,
    private val variant: Int
) {

    @Composable
    fun Content() {
        when (variant) {
            0 -> ShowTransferContent(
                modifier = modifier,
                filesToTransfer = filesToTransfer,
                windowSizeClass = windowSizeClass
            )
            else -> TransferContent(
                modifier = modifier,
                filesToTransfer = filesToTransfer,
                windowSizeClass = windowSizeClass
            )
        }
    }
}
