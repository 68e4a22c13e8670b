/*
 * Packs several composable bodies taking a receiver, a composer and changed flags into one
 * function object selected by kind. Kind 0 builds a scroll modifier for a text scroll position and
 * returns it; every other kind returns Unit. Kind 1 renders the share screen with five dialog
 * result recipients. Kind 2 renders a selectable list with remembered callbacks, kind 3 renders
 * optionally uppercased text, and any other kind renders a permission row. Each branch pairs every
 * startReplaceableGroup with end(false) and rebuilds a remembered value only when its key changed
 * or its slot is empty, so call order must stay fixed across recompositions.
 */
package app.compose.lambda

import adsession.AdSessionState
import androidx.compose.ui.platform.s1_2
import animation.ValueLambda
import com.zalrozo.beam.share.data.model.PopupResult
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult
import com.zalrozo.permission.models.PermissionItem
import composehelpers.ComposeHelpers
import destinations.BackStackHolder
import destinations.NavigatorProvider
import app.navigation3.ActivationCodeDialogDestination
import dialogs.AlertDialogDestination
import dialogs.ConfirmDialogDestination
import dialogs.DecisionDialogDestination
import dialogs.PopupDialogDestination
import gestures.Axis
import gestures.DeltaLambda
import gestures.DeltaScrollable
import gestures.ScrollableController
import interaction.InteractionTracker
import layout.LayoutOrder
import material.TextComposables
import modifiers.BaseModifier
import permissionui.PermissionItemRow
import remembering.RememberHelpers
import resultlookup.ResultLookup
import runtime.ComposerApi
import runtime.ComposerEngine
import selection.SelectableList
import separators.Separators
import shared.SharedStatics
import sharescreen.ShareScreen
import textlambdas.ScrollDeltaLambda
import typography.AppFontStyle
import uiactions.ScreenActions
import java.util.Locale

/**
 * Several three-argument composable lambdas merged into one class; [kind] selects the body that runs.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Both public constructors only reorder arguments; kind decides which casts first and second
     * must survive.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(kind, first, flag, second)

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(kind, first, flag, second)

    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // EMPTY marks a slot that has never been written, and each remembered value below is built
        // when its slot equals it.
        val empty = SharedStatics.EMPTY
        val modifierBase = BaseModifier.INSTANCE
        return when (kind) {
            0 -> {
                val composer = composerArg as ComposerEngine
                composer.startReplaceableGroup(805428266)
                // Direction example: a horizontal position in right-to-left layout gives rtl 1 and
                // reverseDirection false. Left-to-right layout, or any vertical orientation, gives
                // true.
                val rtl = if (composer.consume(s1_2.k) == LayoutOrder.Rtl) 1 else 0
                val position = first as TextScrollPosition
                val reverseDirection = position.orientationState.value == Axis.Vertical || rtl == 0
                composer.startReplaceableGroup(1235672980)
                val positionChanged = composer.changed(position)
                // The delta callback is keyed on position, so a new position object replaces it,
                // while an unchanged one keeps the same instance.
                var onDelta = composer.rememberedValue()
                if (positionChanged || onDelta == empty) {
                    onDelta = ScrollDeltaLambda(position, 20)
                    composer.updateRememberedValue(onDelta)
                }
                val deltaFunction = onDelta as Function1<*, *>
                composer.end(false)
                composer.startReplaceableGroup(-180460798)
                // Holding the callback in updated state lets the scrollable built once below
                // always call the latest callback without being rebuilt.
                val deltaState = ComposeHelpers.rememberUpdated(deltaFunction, composer)
                composer.startReplaceableGroup(-492369756)
                var scrollable = composer.rememberedValue()
                // This slot has no key, so the DeltaScrollable is created only on first
                // composition.
                if (scrollable == empty) {
                    val delta = DeltaLambda(deltaState, 1)
                    val controller = DeltaScrollable(delta)
                    composer.updateRememberedValue(controller)
                    scrollable = controller
                }
                composer.end(false)
                val scrollableController = scrollable as ScrollableController
                // Closes the group opened before rememberUpdated; the groups nest, and dropping or
                // reordering any start/end pair shifts every later slot.
                composer.end(false)
                composer.startReplaceableGroup(511388516)
                // The non-short-circuit or runs both changed calls on every pass, whereas || would
                // skip the second once the first reported a change.
                val changed = composer.changed(scrollableController) or composer.changed(position)
                var wrapper = composer.rememberedValue()
                if (changed || wrapper == empty) {
                    wrapper = ScrollableWrapper(scrollableController, position)
                    composer.updateRememberedValue(wrapper)
                }
                composer.end(false)
                // Scrolling is enabled only when there is something to scroll.
                val modifier = androidx.compose.foundation.gestures.a_2.c(
                    modifierBase,
                    wrapper as ScrollableWrapper,
                    position.orientationState.value,
                    null,
                    flag && position.maximum.floatValue() != 0.0f,
                    reverseDirection,
                    null,
                    second as InteractionTracker,
                )
                // Closes the outer group, and the modifier becomes this branch's return value.
                composer.end(false)
                modifier
            }
            1 -> {
                val composer = composerArg as ComposerEngine
                val changedFlags = (changedArg as Number).toInt()
                // When the low bits carry no state for the receiver, the composer is asked
                // instead. Example: changedFlags 16 with an unchanged receiver becomes 18.
                val flags = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if (composer.changed(receiver)) 4 else 2)
                } else {
                    changedFlags
                }
                // Example: 18 and 0x5b is 18, so that call skips if the composer is skipping;
                // flags 20 (receiver changed) give 16 and compose the screen.
                if ((flags and 0x5b) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The receiver must implement both NavigatorProvider and BackStackHolder, or
                    // one of the two casts throws.
                    val navigator = (receiver as NavigatorProvider).navigator()
                    // Each recipient lookup sits in its own group. Keeping the five lookups in
                    // this order keeps each one on its own remembered slots across recompositions.
                    composer.startReplaceableGroup(-57045674)
                    val backStackHolder = receiver as BackStackHolder
                    val activationCodeRecipient = ResultLookup.resultRecipient(
                        backStackHolder.backStackEntry,
                        ActivationCodeDialogDestination::class.java,
                        ActivationCodeDialogResult::class.java,
                        composer,
                    )
                    composer.end(false)
                    composer.startReplaceableGroup(-57045674)
                    val backStackEntry = backStackHolder.backStackEntry
                    // Confirm, alert and decision dialogs all return Boolean and are told apart
                    // only by destination class. javaObjectType supplies the boxed
                    // java.lang.Boolean class.
                    val confirmRecipient = ResultLookup.resultRecipient(
                        backStackEntry,
                        ConfirmDialogDestination::class.java,
                        Boolean::class.javaObjectType,
                        composer,
                    )
                    composer.end(false)
                    composer.startReplaceableGroup(-57045674)
                    val popupRecipient = ResultLookup.resultRecipient(
                        backStackEntry,
                        PopupDialogDestination::class.java,
                        PopupResult::class.java,
                        composer,
                    )
                    composer.end(false)
                    composer.startReplaceableGroup(-57045674)
                    val alertRecipient = ResultLookup.resultRecipient(
                        backStackEntry,
                        AlertDialogDestination::class.java,
                        Boolean::class.javaObjectType,
                        composer,
                    )
                    composer.end(false)
                    composer.startReplaceableGroup(-57045674)
                    val decisionRecipient = ResultLookup.resultRecipient(
                        backStackEntry,
                        DecisionDialogDestination::class.java,
                        Boolean::class.javaObjectType,
                        composer,
                    )
                    composer.end(false)
                    // first must be an AdSessionState and second a ScreenActions, with flag passed
                    // through between them.
                    ShareScreen.content(
                        navigator,
                        null,
                        activationCodeRecipient,
                        confirmRecipient,
                        popupRecipient,
                        alertRecipient,
                        decisionRecipient,
                        first as AdSessionState,
                        flag,
                        second as ScreenActions,
                        composer,
                        19173888,
                        2,
                    )
                }
                Unit
            }
            2 -> {
                val composer = composerArg as ComposerEngine
                val fill = androidx.compose.foundation.layout.e_2.c
                val items = first as List<*>
                val visible = flag
                composer.startReplaceableGroup(283882005)
                // All three callbacks derive from the same onAction and are keyed only on it, so a
                // new onAction rebuilds all three and an unchanged one reuses them.
                val onAction = second as Function1<*, *>
                val changedForItem = composer.changed(onAction)
                var rememberedItem = composer.rememberedValue()
                if (changedForItem || rememberedItem == empty) {
                    rememberedItem = ValueLambda(onAction, 24)
                    composer.updateRememberedValue(rememberedItem)
                }
                val onItem = rememberedItem as Function1<*, *>
                composer.end(false)
                composer.startReplaceableGroup(283882153)
                val changedForSecond = composer.changed(onAction)
                val rememberedSecond = composer.rememberedValue()
                // A stale or empty slot gets a fresh lambda of kind 27 from rememberLambda;
                // otherwise the remembered value is reused as is.
                val onSecond = (if (changedForSecond || rememberedSecond == empty) {
                    RememberHelpers.rememberLambda(onAction, 27, composer)
                } else {
                    rememberedSecond
                }) as Function0<*>
                composer.end(false)
                composer.startReplaceableGroup(283882301)
                val changedForThird = composer.changed(onAction)
                val rememberedThird = composer.rememberedValue()
                val onThird = (if (changedForThird || rememberedThird == empty) {
                    RememberHelpers.rememberLambda(onAction, 28, composer)
                } else {
                    rememberedThird
                }) as Function0<*>
                composer.end(false)
                // items and flag arrive as the list contents and visibility. The callbacks built
                // above fill the item, second and third handler positions.
                SelectableList.render(fill, items, visible, false, false, onItem, onSecond, onThird, composer, 27718, 0)
                Unit
            }
            3 -> {
                val composer = composerArg as ComposerApi
                val changedFlags = (changedArg as Number).toInt()
                // Example: changedFlags 16 gives 16 and 0x51 = 16, so it skips if the composer
                // allows; 17 gives 17 and always composes.
                if ((changedFlags and 0x51) == 16 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipToGroupEnd()
                } else {
                    var text = first as String
                    // Locale.ROOT keeps the result independent of the device locale, so a
                    // lowercase i never becomes a dotted capital under Turkish rules.
                    if (flag) {
                        text = text.uppercase(Locale.ROOT)
                    }
                    val style = second as AppFontStyle
                    val fontFamily = style.fontFamily
                    // Only the style's weight and family are forwarded; every other text parameter
                    // gets the zero, null or false value shown.
                    TextComposables.text(
                        text, null, 0L, 0L, null, style.fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 130974,
                    )
                }
                Unit
            }
            else -> {
                val composer = composerArg as ComposerEngine
                val changedFlags = (changedArg as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1467940781)
                    // The separator appears only when flag is false. Its group is opened and
                    // closed either way, so the slot layout matches in both cases.
                    if (!flag) {
                        Separators.line(
                            androidx.compose.foundation.layout.e_2.g(
                                androidx.compose.foundation.layout.e_2.v(modifierBase, 0.0f, 600, 1),
                            ),
                            ComposeHelpers.resourceColor(
                                com.brabedor.datatransferapp.filesharing.R.color.color_blue_opt_39,
                                composer,
                            ),
                            0.0f, 0.0f, composer, 6, 12,
                        )
                    }
                    composer.end(false)
                    // Only the first element is shown. An empty list makes first() throw
                    // NoSuchElementException, so the list must hold at least one PermissionItem.
                    val item = (first as List<*>).first() as PermissionItem
                    // The row's action is the primaryAction of the ScreenActions passed in second.
                    PermissionItemRow.show(item, (second as ScreenActions).primaryAction, composer, 0)
                }
                Unit
            }
        }
    }
}
