/*
 * Supplies the sender screen's small callbacks through one (Any?) -> Any? class, with one shared
 * instance per index in the companion. invoke casts its argument to the type that index expects,
 * then returns a changed UI state, configures a navigation argument or deep link, returns a
 * full-row grid span, returns null, or turns a list of strings into PermissionType values.
 * Navigation setup is split: invoke routes index ranges, and configureNavArgument picks the type,
 * nullability and default for each index.
 */
package app.sender.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import app.consent2.ConsentUiState
import app.dialog.ConnectionStatus
import app.dialogs.config.AppTypeHolder
import app.dialogs.config.ComposeDialogConfigHolder
import app.dialogs.config.CustomDialogDataHolder
import app.dialogs.config.ReceiverConnectionHolder
import app.dialogs.config.SenderTransferArgsHolder
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import helpers.CoroutineHelper
import navargs.NavArgNull
import navargs.NavArgTrue
import app.pairing.SenderConnectionUiState

/**
 * Several small lambdas sharing one implementation; [index] selects which one runs.
 */
class SenderScreenLambda(private val index: Int) : (Any?) -> Any? {
    /**
     * Only the index decides behaviour, not the constant's name, so read the when branches to see
     * what a constant actually does.
     */
    companion object {
        val ResetUiState = SenderScreenLambda(index = 0)
        val HideUiState = SenderScreenLambda(index = 1)
        val ShowUiState = SenderScreenLambda(index = 2)
        val NavArgsDefault = SenderScreenLambda(index = 3)
        val NavArgsIdle = SenderScreenLambda(index = 4)
        val NavArgsEmpty = SenderScreenLambda(index = 5)
        val NavArgsEnabled = SenderScreenLambda(index = 6)
        val NavArgsDisabled = SenderScreenLambda(index = 7)
        val DeepLinkContentShared = SenderScreenLambda(index = 8)
        val NavArgsShareDefault = SenderScreenLambda(index = 9)
        val NavArgsGalriVex = SenderScreenLambda(index = 10)
        val NavArgsKind = SenderScreenLambda(index = 11)
        val NavArgsSenderTransfer = SenderScreenLambda(index = 12)
        val NavArgsSenderTransferNullable = SenderScreenLambda(index = 13)
        val NavArgsAppTypeShare = SenderScreenLambda(index = 14)
        val NavArgsReceiverTransfer = SenderScreenLambda(index = 15)
        val NavArgsReceiverNullable = SenderScreenLambda(index = 16)
        val NavArgsAppTypeShareAlt = SenderScreenLambda(index = 17)
        val NavArgsButtonStyle = SenderScreenLambda(index = 18)
        val NavArgsCustomDialog = SenderScreenLambda(index = 19)
        val NavArgsConsent = SenderScreenLambda(index = 20)
        val NavArgsPermission = SenderScreenLambda(index = 21)
        val NavArgsReceiverConnection = SenderScreenLambda(index = 22)
        val NavArgsSenderArgs = SenderScreenLambda(index = 23)
        val ItemKeyHeader = SenderScreenLambda(index = 24)
        val ItemKeyFile = SenderScreenLambda(index = 25)
        val ItemKeyFooter = SenderScreenLambda(index = 26)
        val ItemKeyAction = SenderScreenLambda(index = 27)
        val NullItem = SenderScreenLambda(index = 28)
        val PermissionTypesConverter = SenderScreenLambda(index = 29)
    }

    /**
     * Each branch casts p1 without checking to the type its index needs, so the wrong kind of
     * argument throws ClassCastException. Indices 0 to 28 are matched explicitly, and every other
     * index, 29 included, falls into the permission conversion.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.index) {
            0 -> {
                p1 as SenderConnectionUiState
                // Clears the activation code and keeps every other field of the sender connection
                // state.
                return p1.copy(activationCode = "")
            }

            // Indices 1 and 2 are the only ones that reach updateState, which tells them apart.
            1, 2 -> {
                return updateState(p1 as ConsentUiState)
            }

            3, 4, 5, 6, 7 -> {
                configureNavArgument(p1 as NavArgumentBuilder)
                return Unit
            }

            // Configures a deep link matched by this action, any MIME type and the content URI
            // pattern set below.
            8 -> {
                p1 as NavDeepLinkDslBuilder
                p1.action = "com.zalrozo.share.android.action.CONTENT_SHARED"
                p1.mimeType = "*/*"
                p1.uriPattern = "content://"
                return Unit
            }

            // Index 8 splits the nav-argument indices into two ranges, and both ranges go to
            // configureNavArgument.
            9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> {
                configureNavArgument(p1 as NavArgumentBuilder)
                return Unit
            }

            24, 25, 26, 27 -> {
                return itemSpacing(p1 as LazyGridItemSpanScope)
            }

            // Returns null for any argument without inspecting it.
            28 -> return null
            else -> {
                // For a list of two strings, the result is a PermissionType array of size 2, and
                // element i is parsed from list[i] by CoroutineHelper.parseEnum; a non-string
                // element throws ClassCastException at the cast.
                val list = p1 as List<*>
                return Array<PermissionType>(list.size) { i ->
                    CoroutineHelper.parseEnum(
                        PermissionType::class.java,
                        list[i] as String
                    )
                }
            }
        }
    }

    /**
     * Only index 1 maps to false; any other index that reaches here, which in practice is 2, sets
     * showConsentDialog to true.
     */
    private fun updateState(old: ConsentUiState): ConsentUiState {
        when (this.index) {
            1 -> {
                return old.copy(showConsentDialog = false)
            }

            else -> {
                return old.copy(showConsentDialog = true)
            }
        }
    }

    /**
     * Sets the type on the builder passed in, and for some indices nullable and defaultValue;
     * indices without a default leave defaultValue unset. Index 8 never reaches here, and index 23
     * has no branch of its own, so it takes the else and gets SenderTransferArgsHolder.
     */
    private fun configureNavArgument(navArguments: NavArgumentBuilder) {
        when (this.index) {
            3 -> {
                navArguments.type = NavArgNull
                navArguments.defaultValue = ""
            }

            4 -> {
                navArguments.type = AppTypeHolder.connectionStatusNavType
                navArguments.defaultValue = ConnectionStatus.IDLE
            }

            5 -> {
                navArguments.type = NavArgNull
            }

            6 -> {
                navArguments.type = NavArgTrue
                navArguments.defaultValue = true
            }

            7 -> {
                navArguments.type = CustomDialogDataHolder
            }

            9 -> {
                navArguments.type = CustomDialogDataHolder
            }

            10 -> {
                navArguments.type = NavArgNull
            }

            11 -> {
                navArguments.type = NavArgNull
            }

            12 -> {
                navArguments.type = AppTypeHolder.optionalNavType
            }

            // Nullable is set together with a null default, so the argument may be left out and
            // then arrives as null.
            13 -> {
                navArguments.type = AppTypeHolder.optionalNavType
                navArguments.nullable = true
                navArguments.defaultValue = null
            }

            14 -> {
                navArguments.type = AppTypeHolder.appTypeNavType
                navArguments.defaultValue = AppType.SHARE
            }

            15 -> {
                navArguments.type = AppTypeHolder.optionalNavType
            }

            16 -> {
                navArguments.type = AppTypeHolder.optionalNavType
                navArguments.nullable = true
                navArguments.defaultValue = null
            }

            17 -> {
                navArguments.type = AppTypeHolder.appTypeNavType
                navArguments.defaultValue = AppType.SHARE
            }

            18 -> {
                navArguments.type = ComposeDialogConfigHolder
            }

            19 -> {
                navArguments.type = NavArgNull
            }

            20 -> {
                navArguments.type = NavArgNull
            }

            21 -> {
                navArguments.type = NavArgNull
            }

            22 -> {
                navArguments.type = ReceiverConnectionHolder
                navArguments.nullable = true
                navArguments.defaultValue = null
            }

            else -> {
                navArguments.type = SenderTransferArgsHolder
            }
        }
    }

    /**
     * maxLineSpan is the number of cells in one grid row, so every item keyed through indices 24
     * to 27 takes the full width.
     */
    private fun itemSpacing(invoke: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(invoke.maxLineSpan)
    }
}
