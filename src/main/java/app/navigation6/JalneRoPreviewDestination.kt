/*
 * Declares a fixed route, "media_groups_preview", that takes no arguments. When composed, the
 * content passes the navigator and a Boolean result recipient keyed by CustomDialogDestination to
 * the preview screen. It also passes the window size and the view model, both taken from the
 * scope's dependencies.
 */
package app.navigation6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.contract.Destination
import app.contract.Session
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import g2.ResultRecipients
import app.ui3.WindowSize
import y8.JalneRoPreviewScreens
import zw.NavContentScope
import zw.NavContentScopeImpl

object JalneRoPreviewDestination : NavDestination, Session, Destination {
    override val route: String
        get() = "media_groups_preview"

    val name: String
        get() = "media_groups_preview"

    override val policy: DestinationStyle
        get() = DestinationStyle.Default

    override val deepLinks: List<Any>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    /**
     * Nothing is parsed, so any bundle, null included, yields Unit.
     */
    override fun parse(bundle: Bundle?) = run {}

    @Composable
    override fun NavContentScope.apply() = with(this as NavContentScopeImpl) {
        val dependencies = buildDependencies()

        // The recipient must name the dialog class and the same boxed Boolean type that the
        // dialog's result navigator uses, or results are not delivered.
        JalneRoPreviewScreens.JalneRoPreview(
            navigator(),
            ResultRecipients.resultRecipient(
                this,
                CustomDialogDestination::class.java,
                Boolean::class.javaObjectType
            ),
            dependencies.get(WindowSize::class) as WindowSize,
            dependencies.get(JalneRoVM::class) as JalneRoVM
        )
    }
}
