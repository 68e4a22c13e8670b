/*
 * Packs many small functions into one class. Each companion instance carries a fixed variant
 * number, and invoke casts its single argument to the type that number expects before routing it
 * to one of five helpers. Variants 0–3 configure a navigation argument builder and return Unit,
 * variant 4 builds a PermissionType array, and variants 5–29 return updated UI state copies. The
 * companion numbers, the ranges in invoke and the branches in each helper must stay in step,
 * because every when ends in an else that catches any number it does not list.
 */
package app.core.contract

import androidx.navigation.NavArgumentBuilder
import applications.ui.ApplicationUiState
import app.pending.LoadingUiState
import app.ui.WaitingForSenderScreenViewState
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import navigation.AppTypeKeys
import navigation.ScreenArgsKeys
import transfer2.UiState
import utils.CoroutineHelper

// One lambda class shared by navArgument builders, argument parsing and UI state updates; [variant] selects the behaviour.
class NavLambda(private val variant: Int): (Any?) -> Any? {
    /**
     * The instances hold no state beyond the variant, so one object serves every caller.
     * RESTART_LOADING (9), for example, is not listed in updateLoading, so it falls to the else
     * and sets isLoading to true, just like START_LOADING.
     */
    companion object {
        val ARG_REQUIRED_PERMISSIONS = NavLambda(0)
        val ARG_OTHER_PERMISSIONS = NavLambda(1)
        val ARG_APP_TYPE = NavLambda(2)
        val ARG_SCREEN_ARGS = NavLambda(3)
        val PERMISSION_TYPES_FROM_STRINGS = NavLambda(4)
        val APPLICATIONS_LOADED = NavLambda(5)
        val APPLICATIONS_LOADING = NavLambda(6)
        val START_LOADING = NavLambda(7)
        val STOP_LOADING = NavLambda(8)
        val RESTART_LOADING = NavLambda(9)
        val CLEAR_WAITING_DIALOG = NavLambda(10)
        val STOP_WAITING = NavLambda(11)
        val START_WAITING = NavLambda(12)
        val SHOW_PROGRESS = NavLambda(13)
        val HIDE_PROGRESS = NavLambda(14)
        val HIDE_PROGRESS_2 = NavLambda(15)
        val MARK_DISCONNECTED = NavLambda(16)
        val SHOW_PROGRESS_2 = NavLambda(17)
        val HIDE_PROGRESS_3 = NavLambda(18)
        val SHOW_PROGRESS_3 = NavLambda(19)
        val HIDE_PROGRESS_4 = NavLambda(20)
        val CLEAR_DIALOG = NavLambda(21)
        val CLEAR_DIALOG_2 = NavLambda(22)
        val CLEAR_DIALOG_3 = NavLambda(23)
        val CLEAR_DIALOG_4 = NavLambda(24)
        val CLEAR_DIALOG_5 = NavLambda(25)
        val DISCONNECT_AND_CLEAR_DIALOG = NavLambda(26)
        val CLEAR_DIALOG_6 = NavLambda(27)
        val CLEAR_DIALOG_7 = NavLambda(28)
        val SHOW_PROGRESS_4 = NavLambda(29)
    }

    /**
     * A wrong argument type fails with ClassCastException at the cast. Any variant above 12,
     * including numbers the companion never defines, ends in updateScanState.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0, 1, 2, 3 -> configureNavArgument(p1 as NavArgumentBuilder)
            4 -> {
                // Each element must be a String naming a PermissionType constant, or valueOf
                // throws. Order is kept, so a two-name list yields a two-element array in the same
                // order.
                val size = (p1 as List<*>).size
                Array(size) { PermissionType.valueOf(p1[it] as String) }
            }
            5, 6 -> updateApplications(p1 as ApplicationUiState)
            7, 8, 9 -> updateLoading(p1 as LoadingUiState)
            10, 11, 12 -> updateFlag(p1 as WaitingForSenderScreenViewState)
            else -> updateScanState(p1 as UiState)
        }
    }

    fun updateApplications(state: ApplicationUiState): ApplicationUiState {
        return when (variant) {
            5 -> state.copy(isLoading = false)
            else -> state.copy(isLoading = true)
        }
    }

    fun updateLoading(state: LoadingUiState): LoadingUiState {
        return when (variant) {
            8 -> state.copy(isLoading = false)
            else -> state.copy(isLoading = true)
        }
    }

    fun updateFlag(state: WaitingForSenderScreenViewState): WaitingForSenderScreenViewState {
        return when(variant) {
            10 -> state.copy(dialogConfiguration = null)
            11 -> state.copy(loading = false)
            else -> state.copy(loading = true)
        }
    }

    fun updateScanState(state: UiState): UiState {
        return when (variant) {
            // Variants 13, 17, 19 and 29 are not listed here, so they reach the else and turn
            // progress on.
            14, 15, 18, 20 -> state.copy(showProgress = false)
            16 -> state.copy(disconnected = true)
            21, 22, 23, 24, 25, 27, 28 -> state.copy(dialogConfiguration = null)
            26 -> state.copy(disconnected = true, dialogConfiguration = null)
            else -> state.copy(showProgress = true)
        }
    }

    fun configureNavArgument(builder: NavArgumentBuilder) {
        when (variant) {
            0 -> {
                builder.type = AppTypeKeys.appTypeParamType
            }
            // Variant 1 makes the argument optional, with nullable set and a null default, so
            // parse may read otherPermissions back as null.
            1 -> {
                builder.type = AppTypeKeys.appTypeParamType
                builder.nullable = true
                builder.defaultValue = null
            }
            2 -> {
                builder.type = AppTypeKeys.appTypeNavType
                builder.defaultValue = AppType.CLONE
            }
            else -> {
                builder.type = ScreenArgsKeys.senderTransferringDataScreenArgsType
            }
        }
    }
}
