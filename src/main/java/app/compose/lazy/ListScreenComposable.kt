/*
 * Wraps one of many composable calls as a two-argument function object so it can be stored and
 * invoked later with a composer. A constructor packs a case number, two integers and up to four
 * untyped arguments into fields. invoke unpacks the composer and an integer, and Content switches
 * on caseId, casts each stored slot to the target's parameter type and makes the call. Which slot
 * holds which argument depends on the constructor used.
 */
package app.compose.lazy

import android.app.Activity

import com.zalrozo.battery.optimizer.ui.home.HomeViewModel
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import com.zalrozo.beam.share.presentation.history.HistoryViewModel
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import com.zalrozo.network.information.ui.ui.consent.ConsentVM
import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel

import appscreens.AppScreens
import common.HostedScreens
import consent.ConsentComposables
import features.FeatureScreens
import flags.ChangedFlags
import flows.FlowScreens
import app.share.ui.ComposeHelpers
import history.HistoryOptions
import items.TransferModel
import items.WindowSizeModel
import lists.ListComposables
import modifiers.UiModifier
import nav.ScreenNavigator
import outcomes.ResultChannel
import popups.DialogHosts
import popups.DialogPosition
import popups.DialogSettings
import prompts.PromptModel
import navresult.PermissionResultRecipient
import runtime.ComposerHandle
import scaffolds.ScaffoldComposables
import scaffoldstate.ScaffoldModel
import screens.ScreenEntries
import search.SearchComposables
import theme.ContainerColors
import theme.ContainerShape
import theme.ContainerStyle
import widgets.WidgetComposables

import kotlin.jvm.internal.Lambda

/**
 * Arity 2 in the Lambda base matches invoke's two parameters. The fields are read-only, so one
 * instance repeats the same call with the same stored arguments each time it is invoked.
 */
class ListScreenComposable private constructor(
    @JvmField val caseId: Int,
    @JvmField val changed: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val extraChanged: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Fixes caseId to 8 and stores the incoming index in changed and changed in extraChanged, so
     * case 8 passes the index straight through. The function goes into arg1 and the list into
     * arg2, not in parameter order.
     */
    constructor(
        index: Int,
        changed: Int,
        model: WindowSizeModel?,
        list: List<*>?,
        function: Function0<*>?,
        function1: Function1<*, *>?
    ) : this(
        caseId = 8,
        changed = index,
        arg1 = function,
        arg2 = list,
        arg3 = model,
        arg4 = function1,
        extraChanged = changed
    )

    /**
     * Stores the four arguments positionally in arg1 to arg4 and takes caseId from the caller, so
     * the caller must match the slot order that the chosen case reads.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, extraChanged: Int, caseId: Int) : this(
        caseId = caseId,
        changed = changed,
        arg1 = first,
        arg2 = second,
        arg3 = third,
        arg4 = fourth,
        extraChanged = extraChanged
    )

    // The last parameter only tells this overload apart from the one above.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        extraChanged: Int,
        caseId: Int,
        marker: Int
    ) : this(
        caseId = caseId,
        changed = changed,
        arg1 = second,
        arg2 = first,
        arg3 = third,
        arg4 = fourth,
        extraChanged = extraChanged
    )

    /**
     * Puts function1 in arg1, ahead of first and second in arg2 and arg3. Cases 9 and 14 read
     * arg2, arg3, arg1, arg4, which gives back first, second, function1, function2 in that order.
     */
    constructor(
        first: Any?,
        second: Any?,
        function1: Function0<*>?,
        function2: Function<*>?,
        changed: Int,
        extraChanged: Int,
        caseId: Int
    ) : this(
        caseId = caseId,
        changed = changed,
        arg1 = function1,
        arg2 = first,
        arg3 = second,
        arg4 = function2,
        extraChanged = extraChanged
    )

    /**
     * Fixes caseId to 15. The function is stored in arg1, but case 15 reads arg2, arg3, arg4,
     * arg1, so SelectableList receives modifier, list, model and function in this constructor's
     * order.
     */
    constructor(
        modifier: UiModifier?,
        list: List<*>?,
        model: WindowSizeModel?,
        function: Function0<*>?,
        changed: Int,
        extraChanged: Int
    ) : this(
        caseId = 15,
        changed = changed,
        arg1 = function,
        arg2 = modifier,
        arg3 = list,
        arg4 = model,
        extraChanged = extraChanged
    )

    /**
     * Each slot gets a nullable cast: a null slot passes through as null, but a slot holding
     * another type throws ClassCastException here, not at construction. Most cases set the lowest
     * bit of changed before ChangedFlags.update and pass extraChanged as it is; for example
     * changed 6 becomes 7 and 7 stays 7.
     */
    fun Content(composer: ComposerHandle?, changedFlags: Int) {
        // Any caseId outside 0 to 17, negative ones included, reaches the else branch and calls
        // InfoText; that branch, like case 2, reads arg2 before arg1.
        when (caseId) {
            0 -> androidx.compose.foundation.lazy.layout.b_2.a(
                arg1 as Function0<*>?,
                arg2 as UiModifier?,
                arg3 as ItemLayoutState?,
                arg4 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            1 -> WidgetComposables.StyledContainer(
                arg1 as ContainerStyle?,
                arg2 as ContainerColors?,
                arg3 as ContainerShape?,
                arg4 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Reads arg2 before arg1, which undoes the swap made by the marker constructor, so
            // DialogHost gets first, second, third and fourth in call order.
            2 -> DialogHosts.DialogHost(
                arg2 as DialogSettings?,
                arg1 as Function0<*>?,
                arg3 as DialogPosition?,
                arg4 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Cases 3 to 7 read the slots in order arg1 to arg4, so a caller using the positional
            // constructor supplies them in the target's parameter order.
            3 -> AppScreens.HomeScreen(
                arg1 as ScreenNavigator?,
                arg2 as HomeViewModel?,
                arg3 as PermissionResultRecipient?,
                arg4 as androidx.lifecycle.i0_2?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            4 -> ScreenEntries.ReceiverConnectionScreen(
                arg1 as androidx.navigation.x_2?,
                arg2 as TransferModel?,
                arg3 as ResultChannel?,
                arg4 as ReceiverConnectionViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            5 -> ScreenEntries.InstallApplicationScreen(
                arg1 as ScreenNavigator?,
                arg2 as TransferModel?,
                arg3 as ResultChannel?,
                arg4 as InstallApplicationVM?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            6 -> FeatureScreens.CompletedDataScreen(
                arg1 as ScreenNavigator?,
                arg2 as TransferModel?,
                arg3 as ResultChannel?,
                arg4 as CompletedDataScreenViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Here the view model is expected in arg3 and the result channel in arg4, the reverse
            // of cases 5 and 6.
            7 -> WidgetComposables.ReceiverTransferringScreen(
                arg1 as ScreenNavigator?,
                arg2 as TransferModel?,
                arg3 as ReceiverTransferringDataScreenViewModel?,
                arg4 as ResultChannel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Unlike the other cases, changed goes in unmodified as a leading argument, and
            // extraChanged is the value that gets the lowest bit set for ChangedFlags.update; no
            // trailing flag is passed.
            8 -> FlowScreens.ItemList(
                changed,
                arg2 as List<*>?,
                arg3 as WindowSizeModel?,
                arg1 as Function0<*>?,
                arg4 as Function1<*, *>?,
                composer,
                ChangedFlags.update(extraChanged or 1)
            )
            9 -> AppScreens.TitledSection(
                arg2 as UiModifier?,
                arg3 as String?,
                arg1 as Function0<*>?,
                arg4 as Function3<*, *, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Same slot layout as case 4, but arg4 is cast to the share package's
            // ReceiverConnectionViewModel, a different class from the one case 4 uses.
            10 -> FeatureScreens.ShareReceiverConnectionScreen(
                arg1 as androidx.navigation.x_2?,
                arg2 as TransferModel?,
                arg3 as ResultChannel?,
                arg4 as com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // The TransferModel is read from arg4 here, whereas cases 4 to 7, 10, 12 and 17 expect
            // it in arg2.
            11 -> FeatureScreens.HistoryScreen(
                arg1 as ScreenNavigator?,
                arg2 as HistoryOptions?,
                arg3 as HistoryViewModel?,
                arg4 as TransferModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            12 -> SearchComposables.SearchingForDevicesScreen(
                arg1 as ScreenNavigator?,
                arg2 as TransferModel?,
                arg3 as ResultChannel?,
                arg4 as SearchingForDevicesVM?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            13 -> ScaffoldComposables.ScreenScaffold(
                arg1 as ScaffoldModel?,
                arg2 as ScreenNavigator?,
                arg3 as Function3<*, *, *, *>?,
                arg4 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            14 -> ConsentComposables.ActivityPrompt(
                arg2 as PromptModel?,
                arg3 as Activity?,
                arg1 as Function0<*>?,
                arg4 as Function0<*>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            15 -> ListComposables.SelectableList(
                arg2 as UiModifier?,
                arg3 as List<*>?,
                arg4 as WindowSizeModel?,
                arg1 as Function0<*>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            16 -> ListComposables.NetworkConsentScreen(
                arg1 as ScreenNavigator?,
                arg2 as ResultChannel?,
                arg3 as ConsentVM?,
                arg4 as androidx.lifecycle.i0_2?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            17 -> HostedScreens.DataUsageScreen(
                arg1 as ScreenNavigator?,
                arg2 as TransferModel?,
                arg3 as ResultChannel?,
                arg4 as DataUsageViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            else -> ComposeHelpers.InfoText(
                arg2 as UiModifier?,
                arg1 as String?,
                arg3 as String?,
                arg4 as String?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
        }
    }

    /**
     * p2 must be a Number; null or any other type fails the cast and throws before Content runs.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // Only the int value is kept, so a Double of 3.9 arrives as 3.
        Content(p1 as ComposerHandle?, (p2 as Number).toInt())
    }
}
