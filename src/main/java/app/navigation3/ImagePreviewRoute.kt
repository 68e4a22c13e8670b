/*
 * Declares the image preview destination: its route with a single path placeholder, the argument
 * list, parsing of that argument into ImagePreviewNavArgs, and Content, which passes the parsed
 * path and scope.h() to DialogComponents.ImagePreview.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.b1_2
import app.transfer2.DialogComponents
import app.sender.ui.SenderScreenLambda
import previewstyle.ImagePreviewStyle

object ImagePreviewRoute : ScreenRoute<ImagePreviewNavArgs> {
    override val key = "image_preview"
    override val pageType = ImagePreviewStyle
    /**
     * Expands to "image_preview/{path}"; the placeholder must match the "path" name used in
     * arguments and parseArgs.
     */
    override val routePattern = "$key/{path}"

    override val arguments
        get() = listOf(
            xu.ChangedFlags.F("path", SenderScreenLambda.imagePathType)
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override fun parseArgs(bundle: Bundle?): ImagePreviewNavArgs {
        // A null bundle and a null result from the call both end in the throw below.
        val path = bundle?.let { b1_2.k.a(it, "path") as String? }
            ?: throw RuntimeException("'path' argument is mandatory, but was not present!")
        return ImagePreviewNavArgs(path)
    }

    @Composable
    override fun zw.c_2<ImagePreviewNavArgs>.Content() {
        val scope = this as zw.f_2<*>
        val args = scope.i() as ImagePreviewNavArgs
        val backStackEntry = scope.h()
        DialogComponents.ImagePreview(backStackEntry, args.path)
    }
}
