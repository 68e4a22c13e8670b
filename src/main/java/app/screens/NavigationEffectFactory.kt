/*
 * Supplies many unrelated values through one no-argument function, where the variant number
 * chooses what each call returns. invoke handles the variants that yield fresh Compose snapshot
 * collections, event channels, fixed privacy form events or Unit. It sends every other number to
 * buildEffect, which maps it to a UiEvent. That UiEvent is either a Navigate carrying a route, a
 * deep link or action directions, or a CloseEvent. The companion holds one instance per number
 * from 0 to 29.
 */
package app.screens

import ads.mediation.PrivacyFormEvent
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.dialog.ConnectionStatus
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation3.ActivationCodeDialogDestination
import app.navigation3.PermissionScreenTransferRoute
import app.navigation3.ReceiverTransferDestination
import app.ui.shared.ScreenComposables
import androidx.navigation.ActionOnlyNavDirections
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationViewModel
import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionViewModel
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.share.presentation.common.history.CommonHistoryViewModel
import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlin.jvm.functions.Function0
import codecs.AppTypeCodec
import converters.NavTypeConverter
import directions.CoroutineHelper

// One shared instance per variant; invoke() picks the value to produce from the variant number.
class NavigationEffectFactory(private val variant: Int) : Function0<Any?> {

    /**
     * Public, but invoke reaches it only for numbers it does not handle itself. Called directly
     * with 1, 2, 6, 10, 11, 14, 15 or 23, it falls to the else branch and returns the settings
     * permission route.
     */
    fun buildEffect(): UiEvent {
        return when (variant) {
            0 -> Navigate(ActionOnlyNavDirections(R.id.action_consentFragment_to_mainFragment))
            // CloseEvent is shared by eight variants: 3, 4, 5, here, plus 8, 9, 25, 26 and 28
            // below.
            3, 4, 5 -> CloseEvent
            7 -> Navigate(ActionOnlyNavDirections(R.id.action_processingFragment_to_mainFragment))
            12 -> Navigate(PushNotificationViewModel.PERMISSION_DEEP_LINK)
            8, 9 -> CloseEvent
            13 -> Navigate(QuickActionViewModel.PERMISSION_DEEP_LINK)
            // Variants 16 to 19 open the activation code dialog, each with a different
            // ConnectionStatus as its state. Variant 21 opens it with the route's default
            // arguments.
            16 -> Navigate(ActivationCodeDialogDestination.createRoute(state = ConnectionStatus.SUCCESS))
            17 -> Navigate(ActivationCodeDialogDestination.createRoute(state = ConnectionStatus.EXPIRED))
            18 -> Navigate(ActivationCodeDialogDestination.createRoute(state = ConnectionStatus.FAILED))
            19 -> Navigate(ActivationCodeDialogDestination.createRoute(state = ConnectionStatus.ALREADY_USED))
            20 -> Navigate(PermissionScreenTransferRoute.buildUri(GalriVexViewModel.REQUIRED_PERMISSIONS))
            21 -> Navigate(ActivationCodeDialogDestination.createRoute())
            // Builds the permission screen route as a string. The history permission becomes a
            // one-element array in the path, the other-permission array is serialized from null,
            // and the app type is fixed to SHARE.
            22 -> {
                val types = arrayOf(CommonHistoryViewModel.requiredPermission)
                val type = AppType.SHARE
                val typesArgument = NavTypeConverter.serialize(types)
                val otherTypesArgument = NavTypeConverter.serialize(null)
                val appTypeArgument = AppTypeCodec.serialize(type)
                Navigate(
                    CoroutineHelper.fromRoute(
                        "permission_screen/$typesArgument?otherPermissionTypeArray=$otherTypesArgument&appType=$appTypeArgument"
                    )
                )
            }
            24 -> Navigate(ReceiverTransferDestination.createRoute(null))
            27 -> Navigate(PermissionScreenTransferRoute.buildUri(SenderConnectionViewModel.CAMERA_PERMISSIONS))
            // Any number not listed, for example 29, ends in the else branch, the settings
            // permission route.
            25, 26, 28 -> CloseEvent
            else -> Navigate(PermissionScreenTransferRoute.buildUri(SenderConnectionViewModel.SETTINGS_PERMISSIONS))
        }
    }

    /**
     * The return type is Any? because the variants yield unrelated types. Only the values that
     * come back from buildEffect are UiEvents.
     */
    override fun invoke(): Any? {
        // Each case builds a new object on every call, so two callers of one shared instance never
        // get the same list, map or channel.
        return when (variant) {
            // A new SnapshotStateList is built on every call, so callers do not share one list.
            1 -> SnapshotStateList<Any?>()
            2 -> SnapshotStateMap<Any?, Any?>()
            // Variants 6 and 23 give Unit and never reach buildEffect.
            6, 23 -> Unit
            // Variants 10 and 11 return fixed PrivacyFormEvent values, not a navigation event.
            10 -> PrivacyFormEvent.acceptAll
            11 -> PrivacyFormEvent.openSettings
            // Both 14 and 15 return a new channel from createEventChannel, called with 0.
            14, 15 -> ScreenComposables.createEventChannel<Any?>(0)
            else -> buildEffect()
        }
    }

    companion object {
        @JvmField val VARIANT_0 = NavigationEffectFactory(0)
        @JvmField val VARIANT_1 = NavigationEffectFactory(1)
        @JvmField val VARIANT_2 = NavigationEffectFactory(2)
        @JvmField val VARIANT_3 = NavigationEffectFactory(3)
        @JvmField val VARIANT_4 = NavigationEffectFactory(4)
        @JvmField val VARIANT_5 = NavigationEffectFactory(5)
        @JvmField val VARIANT_6 = NavigationEffectFactory(6)
        @JvmField val VARIANT_7 = NavigationEffectFactory(7)
        @JvmField val VARIANT_8 = NavigationEffectFactory(8)
        @JvmField val VARIANT_9 = NavigationEffectFactory(9)
        @JvmField val VARIANT_10 = NavigationEffectFactory(10)
        @JvmField val VARIANT_11 = NavigationEffectFactory(11)
        @JvmField val VARIANT_12 = NavigationEffectFactory(12)
        @JvmField val VARIANT_13 = NavigationEffectFactory(13)
        @JvmField val VARIANT_14 = NavigationEffectFactory(14)
        @JvmField val VARIANT_15 = NavigationEffectFactory(15)
        @JvmField val VARIANT_16 = NavigationEffectFactory(16)
        @JvmField val VARIANT_17 = NavigationEffectFactory(17)
        @JvmField val VARIANT_18 = NavigationEffectFactory(18)
        @JvmField val VARIANT_19 = NavigationEffectFactory(19)
        @JvmField val VARIANT_20 = NavigationEffectFactory(20)
        @JvmField val VARIANT_21 = NavigationEffectFactory(21)
        @JvmField val VARIANT_22 = NavigationEffectFactory(22)
        @JvmField val VARIANT_23 = NavigationEffectFactory(23)
        @JvmField val VARIANT_24 = NavigationEffectFactory(24)
        @JvmField val VARIANT_25 = NavigationEffectFactory(25)
        @JvmField val VARIANT_26 = NavigationEffectFactory(26)
        @JvmField val VARIANT_27 = NavigationEffectFactory(27)
        @JvmField val VARIANT_28 = NavigationEffectFactory(28)
        @JvmField val VARIANT_29 = NavigationEffectFactory(29)
    }
}
