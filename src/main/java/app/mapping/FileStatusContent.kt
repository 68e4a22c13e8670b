/*
 * Draws a file either as an icon with its name (mode 0) or through FileStatusViews.FileStatusRow
 * for any other mode. Both paths read the same FileInfo. The size field is the label size in mode
 * 0 and is passed as the changed flags in the other mode.
 */
package app.mapping

import androidx.compose.runtime.Composer
import com.brabedor.datatransferapp.filesharing.R
import app.transfer2.DialogComponents
import files.FileStatusViews
import app.share.ui.ShareUiHelpers
import transfer.FileInfo
import xu.ChangedFlags

/**
 * Composable lambda for a file: icon with the file name (mode 0) or the file status row.
 */
class FileStatusContent(
    val fileInfo: FileInfo,
    val size: Int,
    val mode: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        when(mode){
            0 -> {
                // Kotlin evaluates the and before the !=, so the label is drawn unless the masked
                // flags equal 2 and A() returns true. For example, changed 3 masks to 3 and always
                // draws, while changed 2 can fall through to O(). A null composer fails the cast.
                if (changed and 0b1011 != 0b0010 || !(composer as Composer).A()) {
                    val iconResource = R.drawable.ic_file
                    val composerImpl = composer as Composer
                    composerImpl.T(-196929961)
                    val fileName = fileInfo.getName()
                    // A name of length zero is replaced by the localized unsupported-file string,
                    // looked up between the T call and s(false).
                    val displayText = if (fileName.length != 0) {
                        fileName
                    } else {
                        // Use localized string for unsupported files
                        ShareUiHelpers.j1(R.string.lb_unsupported_file, composerImpl)
                    }
                    composerImpl.s(false)

                    // Show file status with icon and text
                    DialogComponents.IconLabel(
                        null,
                        iconResource,
                        displayText,
                        null,
                        0L,
                        size,
                        0.0f,
                        null,
                        composerImpl,
                        0x30000,
                        0xd9
                    )
                } else {
                    (composer as Composer).O()
                }
            }
            else -> {
                FileStatusViews.FileStatusRow(
                    fileInfo,
                    composer,
                    ChangedFlags.Y(size or 1)
                )
            }
        }

    }
}
