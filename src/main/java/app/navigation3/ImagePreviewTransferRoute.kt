/*
 * Declares the transfer image preview destination in the same shape as the plain image preview
 * route. It differs in its key, in using SenderScreenLambda.imageTransferPathType for the
 * argument, and in sending the parsed path to DialogComponents.ImagePreviewTransfer.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.b1_2
import app.transfer2.DialogComponents
import app.sender.ui.SenderScreenLambda
import previewstyle.ImagePreviewStyle

object ImagePreviewTransferRoute : ScreenRoute<ImagePreviewTransferArgs> {
    override val key = "image_preview_transfer"
    override val pageType = ImagePreviewStyle
    /**
     * Expands to "image_preview_transfer/{path}".
     */
    override val routePattern = "$key/{path}"

    override val arguments
        get() = listOf(
            xu.ChangedFlags.F("path", SenderScreenLambda.imageTransferPathType),
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override fun parseArgs(bundle: Bundle?): ImagePreviewTransferArgs {
        // Throws when the bundle is null or the call returns null.
        val path = bundle?.let { b1_2.k.a(it, "path") as String? }
            ?: throw RuntimeException("'path' argument is mandatory, but was not present!")
        return ImagePreviewTransferArgs(path)
    }

    @Composable
    override fun zw.c_2<ImagePreviewTransferArgs>.Content() {
        // Any receiver other than zw.f_2 fails this cast with ClassCastException.
        val scope = this as zw.f_2<*>
        val args = scope.i() as ImagePreviewTransferArgs
        DialogComponents.ImagePreviewTransfer(scope.h(), args.path)
    }
}
