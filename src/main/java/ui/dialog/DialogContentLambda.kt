/*
 * A function object that Compose calls with a composer to show a custom dialog for the stored
 * navigator and dialog data; the stored type picks which UiHelpers composable draws it.
 */
package ui.dialog

import androidx.compose.runtime.Composer
import app.ui.helpers.UiHelpers
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData
import kotlin.jvm.internal.Lambda
import navresult.ResultNavigator
import xu.ChangedFlags

internal class DialogContentLambda(
    private val controller: ResultNavigator,
    private val dialogData: CustomDialogData,
    private val changed: Int,
    private val type: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // A type of 0 calls showCustomDialog, and any other value calls CustomDialogContent; the
        // flags argument of invoke is unused.
        when (type) {
            // Both branches pass changed with its lowest bit set through ChangedFlags.Y.
            0 -> UiHelpers.showCustomDialog(controller, dialogData, composer, ChangedFlags.Y(changed or 1))
            else -> UiHelpers.CustomDialogContent(
                controller,
                dialogData,
                composer,
                ChangedFlags.Y(changed or 1)
            )
        }
    }
}
