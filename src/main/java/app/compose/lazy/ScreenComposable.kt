/*
 * Packs one of many composable calls, each taking up to three values, into a two-argument function
 * object that can be invoked later with a composer. A constructor stores a case number, three
 * untyped slots and two integers. invoke casts its arguments and calls Content, which switches on
 * caseId, casts each slot to the target's parameter type and passes the integers on. Several
 * constructors fix the case and place their arguments in slots out of parameter order, and the
 * matching cases reorder them back.
 */
package app.compose.lazy

import android.app.Activity

import androidx.compose.material.Colors
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel
import com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel
import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.clone.presentation.consent.ConsentViewModel
import com.zalrozo.beam.clutterfly.presentation.details.MediaInformationVM
import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import com.zalrozo.bookmarks.ui.ui.screens.consent.ConsentScreenViewModel
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.storage.engine.api.old.model.MediaEntity

import appscreens.AppScreens
import app.backup.model.BackupFile
import category.CategoryComposables
import app.ui.helpers.HashUtils
import common.HostedScreens
import app.dialog.ConnectionStatus
import consent.ConsentComposables
import containers.BoxContainer
import containers.ColumnContainer
import dialogs.DialogComposables
import features.FeatureScreens
import flags.ChangedFlags
import flows.FlowScreens
import graphs.GraphSpec
import app.share.ui.ComposeHelpers
import inputs.InputComposables
import layout.LayoutTarget
import lists.ListComposables
import modifiers.UiModifier
import nav.ScreenNavigator
import navhost.NavComposables
import options.OptionGroup
import options.OptionModel
import outcomes.ResultChannel
import popups.DialogSettings
import popups.PopupSettings
import navresult.PermissionResultRecipient
import navresult.ResultNavigator
import routes.RouteConfig
import runtime.ComposerHandle
import screens.ScreenEntries
import status.StatusInfo
import theme.ContentState
import widgets.WidgetComposables

import kotlin.jvm.internal.Lambda

/**
 * Arity 2 in the Lambda base matches invoke. Slots arg1 to arg3 hold call arguments of any type.
 * In most cases changed and extraChanged are both flag values, but in cases 0, 1 and 17 changed is
 * passed through as a plain argument and only extraChanged goes through the flag update.
 */
class ScreenComposable private constructor(
    @JvmField val caseId: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val changed: Int,
    @JvmField val extraChanged: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Fixes caseId 17 and stores i in changed and the caller's changed in extraChanged. Case 17
     * passes i straight to BackupFileItem ahead of the file and the two callbacks, which sit in
     * arg1 to arg3 in parameter order.
     */
    constructor(i: Int, file: BackupFile?, function: Function1<*, *>?, function1: Function1<*, *>?, changed: Int) : this(
        caseId = 17,
        arg1 = file,
        arg2 = function,
        arg3 = function1,
        changed = i,
        extraChanged = changed
    )

    /**
     * Fixes caseId 1 and puts slot in arg1 and o in arg2. Case 1 reads arg2 and then arg1, so the
     * lazy layout call receives o, changed, slot and function in this constructor's order.
     */
    constructor(o: Any?, changed: Int, slot: LazyItemSlot?, function: Function2<*, *, *>?, extraChanged: Int) : this(
        caseId = 1,
        arg1 = slot,
        arg2 = o,
        arg3 = function,
        changed = changed,
        extraChanged = extraChanged
    )

    /**
     * In the positional form the caller picks caseId and must place values in the slots the chosen
     * case reads; for example, case 9 expects the view model in arg1 and the navigator in arg2.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, extraChanged: Int, caseId: Int) : this(
        caseId = caseId,
        arg1 = first,
        arg2 = second,
        arg3 = third,
        changed = changed,
        extraChanged = extraChanged
    )

    /**
     * Fixes caseId 0; index lands in changed and the caller's changed in extraChanged. Case 0
     * hands value and other to the lazy layout function without any cast, so they may be of any
     * type.
     */
    constructor(owner: LazyItemOwner?, value: Any?, index: Int, other: Any?, changed: Int) : this(
        caseId = 0,
        arg1 = owner,
        arg2 = value,
        arg3 = other,
        changed = index,
        extraChanged = changed
    )

    /**
     * A nullable cast lets a null slot through, but a slot holding the wrong type throws
     * ClassCastException when Content runs, not when the object is built. Outside cases 0, 1 and
     * 17, changed gets its lowest bit set before ChangedFlags.update (4 becomes 5, and 5 stays 5),
     * and extraChanged is passed as it is.
     */
    fun Content(composer: ComposerHandle?, changedFlags: Int) {
        // Any caseId outside 0 to 28, negative values included, reaches the else branch, which
        // calls ActionDialogs.ActionButton with a modifier, an Action and Colors.
        when (caseId) {
            0 -> androidx.compose.foundation.lazy.layout.b_2.e(
                arg1 as LazyItemOwner?,
                arg2,
                changed,
                arg3,
                composer,
                ChangedFlags.update(extraChanged or 1)
            )

            1 -> androidx.compose.foundation.lazy.layout.b_2.b(
                arg2,
                changed,
                arg1 as LazyItemSlot?,
                arg3 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(extraChanged or 1)
            )

            // ContentBox itself reads only arg2 and arg3; arg1 is passed to HashUtils.hash first.
            2 -> {
                HashUtils.hash(
                    arg1
                )
                WidgetComposables.ContentBox(
                    arg2 as UiModifier?,
                    arg3 as Function3<*, *, *, *>?,
                    composer,
                    ChangedFlags.update(changed or 1),
                    extraChanged
                )
            }
            3 -> WidgetComposables.StatefulContentBox(
                arg1 as ContentState?,
                arg2 as UiModifier?,
                arg3 as Function3<*, *, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            4 -> DialogComposables.DialogBox(
                arg1 as Function0<*>?,
                arg2 as DialogSettings?,
                arg3 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            5 -> FeatureScreens.LayoutContent(
                arg1 as LayoutTarget?,
                arg2 as UiModifier?,
                arg3 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )

            6 -> InputComposables.ValueInput(
                arg1 as Function1<*, *>?,
                arg2 as UiModifier?,
                arg3 as Function1<*, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            7 -> CategoryComposables.PopupMenu(
                arg1 as Function0<*>?,
                arg2 as PopupSettings?,
                arg3 as Function2<*, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            8 -> NavComposables.NavigationContent(
                arg1 as UiModifier?,
                arg2 as androidx.navigation.q0_2?,
                arg3 as RouteConfig?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Battery screens 9 to 11 take the view model from arg1 and the navigator from arg2,
            // the reverse of cases such as 12, 16 and 20, where the navigator comes first.
            9 -> ScreenEntries.BatteryLifeScreen(
                arg1 as BatteryLifeViewModel?,
                arg2 as ScreenNavigator?,
                arg3 as androidx.lifecycle.i0_2?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            10 -> FlowScreens.BatteryStatusScreen(
                arg1 as BatteryStatusViewModel?,
                arg2 as ScreenNavigator?,
                arg3 as androidx.lifecycle.i0_2?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            11 -> FeatureScreens.BatteryUsageScreen(
                arg1 as BatteryUsageViewModel?,
                arg2 as ScreenNavigator?,
                arg3 as androidx.lifecycle.i0_2?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            12 -> AppScreens.GalriVexScreen(
                arg1 as ScreenNavigator?,
                arg2 as PermissionResultRecipient?,
                arg3 as GalriVexViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Cases 13, 15, 21 and 22 share one layout: a modifier in arg1, the row's data in arg2
            // and a no-argument callback in arg3.
            13 -> WidgetComposables.OptionRow(
                arg1 as UiModifier?,
                arg2 as OptionModel?,
                arg3 as Function0<*>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            14 -> NavComposables.CloneConsentScreen(
                arg1 as androidx.navigation.x_2?,
                arg2 as ResultChannel?,
                arg3 as ConsentViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            15 -> ListComposables.OptionGroupRow(
                arg1 as UiModifier?,
                arg2 as OptionGroup?,
                arg3 as Function0<*>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )

            16 -> AppScreens.MediaInformationScreen(
                arg1 as ScreenNavigator?,
                arg2 as MediaInformationVM?,
                arg3 as MediaEntity?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Here changed is the index from the caseId 17 constructor and goes in unmodified;
            // only extraChanged gets the lowest bit set, and no trailing flag is passed.
            17 -> AppScreens.BackupFileItem(
                changed,
                arg1 as BackupFile?,
                arg2 as Function1<*, *>?,
                arg3 as Function1<*, *>?,
                composer,
                ChangedFlags.update(extraChanged or 1)
            )
            // Unlike the other screen cases, arg1 is cast to ResultNavigator rather than
            // ScreenNavigator or the androidx.navigation type.
            18 -> ScreenEntries.ResultScreen(
                arg1 as ResultNavigator?,
                arg2 as String?,
                arg3 as ConnectionStatus?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Same slot layout as case 14, but arg3 is cast to the share package's
            // ConsentViewModel, a different class from the imported one that case 14 uses.
            19 -> AppScreens.ShareConsentScreen(
                arg1 as androidx.navigation.x_2?,
                arg2 as ResultChannel?,
                arg3 as com.zalrozo.beam.share.presentation.consent.ConsentViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            20 -> FlowScreens.WaitingForSenderScreen(
                arg1 as ScreenNavigator?,
                arg2 as ResultChannel?,
                arg3 as WaitingForSenderVM?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            21 -> AppScreens.StatusRow(
                arg1 as UiModifier?,
                arg2 as StatusInfo?,
                arg3 as Function0<*>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            22 -> AppScreens.LabeledRow(
                arg1 as UiModifier?,
                arg2 as String?,
                arg3 as Function0<*>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            23 -> HostedScreens.NavigationHost(
                arg1 as GraphSpec?,
                arg2 as androidx.navigation.q0_2?,
                arg3 as Function3<*, *, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // The nav args come from arg1 and the androidx.navigation.x_2 value from arg2, whereas
            // cases 14, 19 and 25 expect that value in arg1.
            24 -> CategoryComposables.AddCategoryScreen(
                arg1 as AddCategoryNavArgs?,
                arg2 as androidx.navigation.x_2?,
                arg3 as AddCategoryViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            25 -> ConsentComposables.BookmarksConsentScreen(
                arg1 as androidx.navigation.x_2?,
                arg2 as ResultChannel?,
                arg3 as ConsentScreenViewModel?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            26 -> HostedScreens.ActivityHost(
                arg1 as Function0<*>?,
                arg2 as Activity?,
                arg3 as Function3<*, *, *, *>?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            // Cases 27 and 28 expect the Activity in arg3, whereas case 26 expects it in arg2 with
            // the callback in arg1.
            27 -> ComposeHelpers.BoxAction(
                arg1 as BoxContainer?,
                arg2 as Function0<*>?,
                arg3 as Activity?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            28 -> ComposeHelpers.ColumnAction(
                arg1 as ColumnContainer?,
                arg2 as Function0<*>?,
                arg3 as Activity?,
                composer,
                ChangedFlags.update(changed or 1),
                extraChanged
            )
            else -> {
                com.zalrozo.common.ui.dialog.compose.ActionDialogs.ActionButton(
                    arg1 as UiModifier?,
                    arg2 as Action?,
                    arg3 as Colors?,
                    composer,
                    ChangedFlags.update(changed or 1),
                    extraChanged
                )
            }
        }
    }

    /**
     * p2 must be a Number; null or any other type fails the cast and throws before Content runs.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // toInt drops any fraction, so a Double of 3.9 arrives as 3.
        Content(p1 as ComposerHandle?, (p2 as Number).toInt())
    }
}
