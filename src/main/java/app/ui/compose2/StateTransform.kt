/*
 * Bundles many unrelated one-argument functions into one class, and the id given at construction
 * decides what invoke does with its argument. The companion object holds one shared instance for
 * each id from 0 to 29. Invoke casts its argument to the type that its id expects, so passing any
 * other type throws ClassCastException. Ids 12 to 21 go to the three state-update helpers. Ids 5
 * to 7, 22 and above, and any id not listed fall through to configureNavArgument, which changes
 * the builder in place and yields Unit.
 */
package app.ui.compose2

import android.content.Context
import android.widget.TextView
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.navigation.NavArgumentBuilder
import app.consent5.ConsentUiState
import app.dialog.DialogUiState
import app.pairing.ReceiverConnectionUiState
import app.pairing.SenderConnectionUiState
import app.resources.AppTypeRegistry
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import kotlin.jvm.internal.Lambda
import navigation.AppTypeKeys
import navigation.DialogDataKeys
import util.CoroutineHelper
import work.WorkRequestBuilder

/**
 * Shared one-argument function whose behaviour is selected by [id].
 */
class StateTransform(
    @JvmField val id: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Only id 12 sets loading. Every other id, including 13 and any unrelated id, returns a copy
     * with the error cleared.
     */
    fun updateSenderState(state: SenderConnectionUiState): SenderConnectionUiState =
        when (id) {
            12 -> state.copy(loading = true)
            else -> state.copy(error = null)
        }

    /**
     * Ids 14, 18, 19 and any id outside 14 to 18 all blank the activation code. Ids 15, 16 and 17
     * each change a different field instead.
     */
    fun updateReceiverState(state: ReceiverConnectionUiState): ReceiverConnectionUiState =
        when (id) {
            14 -> state.copy(activationCode = "")
            15 -> state.copy(loading = true)
            16 -> state.copy(error = null)
            17 -> state.copy(hasCameraPermission = true)
            18 -> state.copy(activationCode = "")
            else -> state.copy(activationCode = "")
        }

    /**
     * Only id 20 shows the sheet. Id 21 and every other id hide it.
     */
    fun updateConsentState(state: ConsentUiState): ConsentUiState =
        when (id) {
            20 -> state.copy(showConsentBottomSheet = true)
            else -> state.copy(showConsentBottomSheet = false)
        }

    /**
     * Changes the given builder in place and returns nothing. Ids 6, 25 and 28 also make the
     * argument nullable with a null default. The else branch gives id 29 and any unlisted id the
     * same setup as 26.
     */
    fun configureNavArgument(navArgument: NavArgumentBuilder) {
        when (id) {
            5 -> navArgument.type = AppTypeRegistry.resourceProvider
            6 -> {
                navArgument.type = AppTypeRegistry.resourceProvider
                navArgument.nullable = true
                navArgument.defaultValue = null
            }
            7 -> {
                navArgument.type = AppTypeRegistry.appTypeAdapter
                navArgument.defaultValue = AppType.BATTERY
            }
            22 -> navArgument.type = DialogDataKeys.customDialogDataType
            23 -> navArgument.type = DialogDataKeys.customDialogDataType
            24 -> navArgument.type = AppTypeKeys.appTypeParamType
            25 -> {
                navArgument.type = AppTypeKeys.appTypeParamType
                navArgument.nullable = true
                navArgument.defaultValue = null
            }
            26 -> {
                navArgument.type = AppTypeKeys.appTypeNavType
                navArgument.defaultValue = AppType.CLONE
            }
            27 -> navArgument.type = AppTypeKeys.appTypeParamType
            28 -> {
                navArgument.type = AppTypeKeys.appTypeParamType
                navArgument.nullable = true
                navArgument.defaultValue = null
            }
            else -> {
                navArgument.type = AppTypeKeys.appTypeNavType
                navArgument.defaultValue = AppType.CLONE
            }
        }
    }

    override fun invoke(p0: Any?): Any? =
        when (id) {
            0 -> {
                val spec = p0 as WorkRequestBuilder
                if (spec.isPeriodic()) "Periodic" else "OneTime"
            }
            1 -> {
                // The non-null assertion throws NullPointerException when id 1 gets null.
                val target = p0!!
                target.javaClass.simpleName
            }
            // Ids 2 and 4 ignore the argument and return Unit. Id 3 returns the argument
            // unchanged.
            2 -> Unit
            3 -> p0
            4 -> Unit
            8 -> {
                // The array has one slot per list element; for example, two names give a
                // two-element array. Each element is cast to String, so a non-String element
                // throws ClassCastException.
                val permissions = p0 as List<*>
                Array(permissions.size) { index ->
                    CoroutineHelper.enumValue(
                        PermissionType::class.java,
                        permissions[index] as String,
                    )
                }
            }
            9 -> {
                val current = p0 as DialogUiState
                current.copy(dialogType = null)
            }
            // Ignores its argument and pairs a fade-in with a fade-out into one Compose
            // ContentTransform.
            10 -> fadeIn() togetherWith fadeOut()
            11 -> {
                val context = p0 as Context
                // Builds a new TextView on every call, so no view is shared between callers.
                TextView(context)
            }
            12, 13 -> updateSenderState(p0 as SenderConnectionUiState)
            14, 15, 16, 17, 18, 19 -> updateReceiverState(p0 as ReceiverConnectionUiState)
            20, 21 -> updateConsentState(p0 as ConsentUiState)
            else -> {
                // Any id not matched above also lands here, so p0 must be a NavArgumentBuilder or
                // the cast throws.
                configureNavArgument(p0 as NavArgumentBuilder)
                // Returns Unit explicitly, so invoke has a value to return after the builder has
                // been changed.
                Unit
            }
        }

    companion object {
        @JvmField val workSpecKind = StateTransform(0)
        @JvmField val simpleClassName = StateTransform(1)
        @JvmField val discard = StateTransform(2)
        @JvmField val identity = StateTransform(3)
        @JvmField val discardOther = StateTransform(4)
        @JvmField val resourceArgument = StateTransform(5)
        @JvmField val nullableResourceArgument = StateTransform(6)
        @JvmField val batteryAppTypeArgument = StateTransform(7)
        @JvmField val permissionTypesFromNames = StateTransform(8)
        @JvmField val resetDialog = StateTransform(9)
        @JvmField val fadeTransition = StateTransform(10)
        @JvmField val textViewFactory = StateTransform(11)
        @JvmField val startSenderLoading = StateTransform(12)
        @JvmField val clearSenderError = StateTransform(13)
        @JvmField val clearActivationCode = StateTransform(14)
        @JvmField val startReceiverLoading = StateTransform(15)
        @JvmField val clearReceiverError = StateTransform(16)
        @JvmField val grantCameraPermission = StateTransform(17)
        @JvmField val resetActivationCode = StateTransform(18)
        @JvmField val discardActivationCode = StateTransform(19)
        @JvmField val showConsentSheet = StateTransform(20)
        @JvmField val hideConsentSheet = StateTransform(21)
        @JvmField val customDialogArgument = StateTransform(22)
        @JvmField val customDialogDataArgument = StateTransform(23)
        @JvmField val appTypeParamArgument = StateTransform(24)
        @JvmField val nullableAppTypeParamArgument = StateTransform(25)
        @JvmField val cloneAppTypeArgument = StateTransform(26)
        @JvmField val secondAppTypeParamArgument = StateTransform(27)
        @JvmField val secondNullableAppTypeParamArgument = StateTransform(28)
        @JvmField val secondCloneAppTypeArgument = StateTransform(29)
    }
}
