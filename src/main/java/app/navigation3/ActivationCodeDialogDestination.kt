/*
 * Defines the activation code dialog as a navigation destination. createRoute builds a route
 * string holding the code and a serialized status, and the navigation library parses it back using
 * the arguments list. argsFrom then rebuilds ActivationCodeArgs from the resulting bundle. Content
 * shows the dialog with those values and a back navigator for an ActivationCodeDialogResult. The
 * dialog style comes from DefaultConfigProvider.instance.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.dialog.ConnectionStatus
import app.dialog.DefaultConfigProvider
import app.dialogs.config.AppTypeHolder
import app.codec.AppTypeCodec
import app.navspec.NavDestination
import args.encodeArg
import app.ui.shared.ShowDialogWithResult
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Navigation destination for Activation Code Dialog.
 * Base route: "activation_code_dialog"
 */
object ActivationCodeDialogDestination : NavDestination<ActivationCodeArgs> {
    override val baseRoute = "activation_code_dialog"

    /**
     * The placeholder names must match the navArgument names, the keys read in argsFrom and the
     * keys written in createRoute.
     */
    override val route = "activation_code_dialog?code={code}&state={state}"

    override val style: DestinationStyle = DefaultConfigProvider.instance

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("code") { type = NavType.StringType },
            navArgument("state") { type = AppTypeHolder.featureTypeType },
        )

    @Composable
    override fun DestinationScope<ActivationCodeArgs>.Content() {
        val args = navArgs
        // The result back navigator lets the dialog send an ActivationCodeDialogResult back to the
        // screen that opened it.
        ShowDialogWithResult(
            resultBackNavigator<ActivationCodeDialogResult>(),
            args.code,
            args.state,
        )
    }

    override fun argsFrom(bundle: Bundle?): ActivationCodeArgs {
        // A null bundle gives null here, so it throws just as a missing key does.
        val code = bundle?.let { NavType.StringType[it, "code"] }
            ?: throw RuntimeException("'code' argument is not mandatory and not nullable but was not present!")
        // state is read through the same custom nav type declared in arguments, so the value
        // written by AppTypeCodec must parse with it.
        val state = AppTypeHolder.featureTypeType.safeGet(bundle, "state") as ConnectionStatus?
            ?: throw RuntimeException("'state' argument is not mandatory and not nullable but was not present!")
        return ActivationCodeArgs(code, state)
    }

    /**
     * The defaults are an empty code and ConnectionStatus.IDLE, so callers may leave out either
     * one.
     */
    fun createRoute(code: String = "", state: ConnectionStatus = ConnectionStatus.IDLE): Direction {
        // Only code goes through encodeArg; state is written with AppTypeCodec instead.
        val encodedCodeArg = encodeArg(code)
        return Direction("activation_code_dialog?code=$encodedCodeArg&state=${AppTypeCodec.serialize(state)}")
    }
}
