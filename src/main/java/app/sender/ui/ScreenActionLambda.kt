/*
 * One class stands in for many zero-argument callbacks. Each instance holds an index, and invoke
 * dispatches on it to return a navigation event, a category event, a theme value, Unit or a fresh
 * UUID. The companion exposes 30 shared instances, indexes 0 to 29, so callers reuse them instead
 * of constructing new ones. Indexes 0–14, 20 and 21 go through navigationEvent, and 16–18 go
 * through categoryEvent.
 */
package app.sender.ui

import android.content.Intent
import app.threading.ColorResources
import app.navigation.CloseEvent
import app.navigation.LaunchIntentWithFallBack
import app.navigation.Navigate
import app.navigation.UiEvent
import dimension.Spacing
import app.navigation3.BeamHomeDestination
import app.navigation3.HistoryScreen
import app.navigation3.ReceiverTransferDestination
import app.categoryitems.CategoryItemsEvent
import app.categoryitems.CategoryItemsEventType
import y8.RouteFactory
import app.intent.CategoryListDestination
import app.theme5.defaultAppColors
import app.theme5.defaultDimensions
import app.theme5.defaultShapes
import java.util.UUID
import kotlin.jvm.internal.Lambda

// Shared implementation of the screens' parameterless callbacks, selected by index.
class ScreenActionLambda(val index: Int) : Lambda<Any>(0), () -> Any {

    /**
     * Maps the index to a UiEvent. Index 0 opens Wi-Fi settings with the general settings intent
     * as fallback, eight indexes close, and the rest navigate. Index 21 and any unlisted index
     * fall to CategoryListDestination.
     */
    fun navigationEvent(): UiEvent {
        val home = BeamHomeDestination
        val close: UiEvent = CloseEvent
        return when (index) {
            0 -> LaunchIntentWithFallBack(
                Intent("android.settings.WIFI_SETTINGS"),
                Intent("android.settings.SETTINGS"),
            )
            1, 3, 4, 8, 9, 10, 12, 20 -> close
            2, 13, 14 -> Navigate(home)
            5 -> Navigate(HistoryScreen)
            6, 7 -> Navigate(ReceiverTransferDestination.createRoute(null))
            11 -> {
                val isSender: Boolean? = true
                // isSender is true here, so the route built below is
                // choose_network_screen?isSender=true.
                val value = isSender?.toString() ?: "%02null%03"
                Navigate(RouteFactory.fromRoute("choose_network_screen?isSender=" + value))
            }
            else -> Navigate(CategoryListDestination)
        }
    }

    /**
     * Only 16 and 17 give DEFAULT; 18, like any other index, gives ALTERNATE.
     */
    fun categoryEvent(): CategoryItemsEvent = when (index) {
        16, 17 -> CategoryItemsEventType.DEFAULT
        else -> CategoryItemsEventType.ALTERNATE
    }

    /**
     * Any index not listed, including a negative one, returns defaultShapes. Example: index 21
     * goes to navigationEvent, misses every listed case there and yields
     * Navigate(CategoryListDestination).
     */
    override fun invoke(): Any = when (index) {
        in 0..14 -> navigationEvent()
        15 -> ColorResources.create(null)
        16, 17, 18 -> categoryEvent()
        19 -> Unit
        20, 21 -> navigationEvent()
        22 -> Spacing()
        23, 24, 25 -> Unit
        26 -> UUID.randomUUID()
        27 -> defaultAppColors
        28 -> defaultDimensions
        else -> defaultShapes
    }

    /**
     * Each field's index must match the branches in invoke and navigationEvent, so renumbering a
     * field means updating both.
     */
    companion object {
        @JvmField val openWifiSettings = ScreenActionLambda(0)
        @JvmField val close = ScreenActionLambda(1)
        @JvmField val openBeamHome = ScreenActionLambda(2)
        @JvmField val closeOnBack = ScreenActionLambda(3)
        @JvmField val closeOnCancel = ScreenActionLambda(4)
        @JvmField val openHistory = ScreenActionLambda(5)
        @JvmField val openReceiverTransfer = ScreenActionLambda(6)
        @JvmField val showReceiverTransfer = ScreenActionLambda(7)
        @JvmField val closeOnDismiss = ScreenActionLambda(8)
        @JvmField val closeOnDone = ScreenActionLambda(9)
        @JvmField val closeOnExit = ScreenActionLambda(10)
        @JvmField val openGalriVex = ScreenActionLambda(11)
        @JvmField val closeOnSkip = ScreenActionLambda(12)
        @JvmField val returnToBeamHome = ScreenActionLambda(13)
        @JvmField val goToBeamHome = ScreenActionLambda(14)
        @JvmField val colorResources = ScreenActionLambda(15)
        @JvmField val defaultCategoryEvent = ScreenActionLambda(16)
        @JvmField val initialCategoryEvent = ScreenActionLambda(17)
        @JvmField val alternateCategoryEvent = ScreenActionLambda(18)
        @JvmField val noAction = ScreenActionLambda(19)
        @JvmField val closeOnFinish = ScreenActionLambda(20)
        @JvmField val openCategoryList = ScreenActionLambda(21)
        @JvmField val spacing = ScreenActionLambda(22)
        @JvmField val ignoreClick = ScreenActionLambda(23)
        @JvmField val ignoreDismiss = ScreenActionLambda(24)
        @JvmField val ignoreBack = ScreenActionLambda(25)
        @JvmField val randomId = ScreenActionLambda(26)
        @JvmField val appColors = ScreenActionLambda(27)
        @JvmField val dimensions = ScreenActionLambda(28)
        @JvmField val shapes = ScreenActionLambda(29)
    }
}
