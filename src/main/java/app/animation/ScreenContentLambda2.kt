/*
 * Implements a three-argument function object in which caseId selects one of many composable
 * bodies, and the four captured values are cast to whatever types that body needs. For cases 0, 1
 * and 3 to 12 the arguments are unpacked as a receiver or scope, the composer, and integer change
 * flags. invoke handles most cases itself but forwards cases 5, 7, 8, 9, 10 and 13 to
 * renderContent, which reads the first argument as a ColumnContentScope. Most branches run in the
 * same order: they merge the dirty flags, skip when nothing changed and the composer allows it,
 * remember values behind the empty sentinel, emit layout nodes, and then close every group they
 * opened. Case 2 returns a modifier; all the other branches return Unit. Any caseId that no branch
 * lists, including negative values and values above 13, falls to the navigation destination branch
 * at the end of invoke.
 */
package app.animation

import alignment.Alignments
import android.content.Context
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.saveable.SaveableStateHolder
import anim.AnimatedFloat
import anim.Easings
import bookmarks.BookmarkRow
import com.zalrozo.beam.clone.presentation.activity.BradeVanMainActivity
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CopyToClipboardLambda
import com.zalrozo.bookmarks.ui.ui.screens.category_items.DeleteClickLambda
import com.zalrozo.bookmarks.ui.ui.screens.category_items.EditClickLambda
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.brabedor.datatransferapp.filesharing.R
import compose.ComposeOutlines
import compose.Composables
import contacts.ContactActions
import contacts.ContactClickLambda
import contacts.ContactListModel
import content.CursorBlinkTask
import content.ListContentLambda
import content.TextInputState
import deps.DependenciesBuilder
import destinations.ResultDestination
import dialog.DialogActionLambda
import dropdown.DropdownSpec
import ext.ComposeExt
import fonts.WeightValue
import graphics.BrushBase
import graphics.Colors
import graphics.SolidBrush
import graphs.NavGraphSpec
import input.OffsetMap
import input.TextValue
import items.ItemContentLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import lambdas.DrawLambda
import lambdas.MultiLambda
import layout.Arrangements
import layout.BoxContentScope
import layout.BoxPolicy
import layout.ColumnContentScope
import layout.ColumnPolicy
import layout.Paddings
import layout.RowContentScope
import layout.RowPolicy
import layout.RowScopeObject
import lazylayout.ItemContentFactory
import lazylayout.PrefetchState
import lazylayout.SubcomposeSlots
import lazylist.ItemProviderLambda
import listutil.ListSnapshots
import material.AlphaAnimationTask
import material.PopupLambda
import material.PopupState
import material.ScaleAnimationTask
import material.SemanticsLambda
import measure.SubcomposeState
import menu.SelectLambda
import navanim.AnimatedDestinationScope
import navanim.DestinationScopeImpl
import navresult.ResultNavigator
import navresult.ResultBackNavigator
import node.UiNodeCompanion
import outline.Outlined
import painters.Painters
import prefs.AppState
import push.PushSettingsState
import quickaction.QuickActionState
import res.ResourceValues
import resultapi.ResultRecipients
import routes.Routes
import runtime.ComposerBase
import runtime.ComposerState
import runtime.Effects
import runtime.NodeApplier
import runtime.ValueState
import runtimeutil.ComposeSupport
import screens.MainScreens
import screenstate.ScreenActions
import screenstate.ScreenState
import semantics.Semantics
import sentinel.Sentinels
import shapes.CornerShapes
import state.SnapshotList
import subcompose.SubcomposeLayouts
import switches.SwitchColorDefaults
import textlayout.SelectionRange
import textlayout.SpanStyleSpec
import theme.ThemeDimens
import themewidgets.ThemeWidgets
import transfer.TransferScreens
import typography.FontWeightType
import typography.TextSpec
import typography.TextStyleType
import ui.color.ModifierRoot
import ui.color.UiModifier
import uikit.SwitchView
import widgets.ListWidgets
import window.WidthClass
import window.WindowSizeInfo

/**
 * Composable lambda bodies shared by several screens; [caseId] selects which one runs.
 */
class ScreenContentLambda2(
    val caseId: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Runs the column-scoped bodies that invoke forwards. The root modifier, the start and top
     * alignments and the row scope object are read once here and shared by the branches. Every
     * branch ends in an early return, so no code runs after the when. Each captured value is cast
     * with as, so a capture of an unexpected type, or a null where a non-null type is expected,
     * throws instead of rendering.
     */
    fun renderContent(scope: ColumnContentScope, composer: ComposerBase, changed: Int) {
        val start = Alignments.start
        val zero = 0
        val modifier = ModifierRoot.instance
        val rowScope = RowScopeObject.instance
        val top = Alignments.top
        when (caseId) {
            5 -> {
                // Skip check for a body that never reads the scope. The flags are masked with 0x51
                // and compared with 16. For example, changed = 16 gives 16 and allows skipping,
                // but changed = 17 keeps bit 0 and gives 17, which forces a full run. Even on a
                // match, the body is skipped only when the composer also reports isSkipping, and
                // skipToGroupEnd must run before returning.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerState
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The items are spaced 8f apart. The item content comes from ListContentLambda
                // variant 2, built from the four captures in order: ValueState, WindowSizeInfo,
                // InstallApplicationVM and Context. The trailing integers passed to lazyColumn are
                // left exactly as they are.
                val spacing = Arrangements.spacedBy(8f)
                Composables.lazyColumn(
                    null, null, androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, 0.0f, 100f, 7), false, spacing,
                    null, null, false,
                    ListContentLambda(
                        2, capturedA as ValueState<*>, capturedB as WindowSizeInfo,
                        capturedC as InstallApplicationVM, capturedD as Context
                    ),
                    composer, 24960, 235
                )
                return
            }
            // Case 7 uses the same skip rule as case 5. The layout differs only in the
            // width-dependent modifier and the top inset.
            7 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerState
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Only a non-Compact WidthClass wraps the root modifier in the a_2.o call with
                // 24f. A Compact width passes the bare root modifier to e_2.e.
                val listModifier = androidx.compose.foundation.layout.e_2.e(
                    if ((capturedA as WidthClass) != WidthClass.Compact) {
                        androidx.compose.foundation.layout.a_2.o(modifier, 24f, 0.0f, 2)
                    } else {
                        modifier
                    }
                )
                // The items are spaced 16f apart, twice the spacing used in case 5.
                val spacing = Arrangements.spacedBy(16f)
                Composables.lazyColumn(
                    listModifier, null,
                    androidx.compose.foundation.layout.a_2.c(0.0f, ThemeDimens.current(composer).topInset, 0.0f, 0.0f, 13),
                    false, spacing, null, null, false,
                    MultiLambda(capturedB as ScreenState, capturedC as ScreenActions, capturedD as Context, 29),
                    composer, 24576, 234
                )
                return
            }
            8 -> {
                // Merges the change flags for the scope. If the caller left the low bits (mask
                // 0xe) at zero, the composer decides. It ORs in 4 when the scope changed and 2
                // when it did not. Otherwise the caller's flags are used unchanged.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerState).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // For example, changed = 16 with an unchanged scope gives dirty = 16 or 2 = 18, so
                // the body may skip. With a changed scope it gives 20, and the body always runs.
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as ComposerState
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The index bar is aligned to the end edge of the incoming column scope. This is
                // the only branch of renderContent that uses the scope, which is why it is the
                // only branch that computes dirty flags.
                val indexModifier = scope.align(modifier, Alignments.end)
                val model = capturedA as ContactListModel
                // capturedA must be a ContactListViewModel, not just any ContactListModel, or this
                // cast throws. The contact list is read on every pass that does not skip.
                val contacts = (model as ContactListViewModel).contactList()
                val actions = capturedB as ContactActions
                // The index bar and the lazy list below receive the same ContactActions. The list
                // also receives the same model, so both views work from one source.
                ListWidgets.indexBar(indexModifier, contacts, ContactClickLambda(actions, 2), composer, 0, 0)
                // The list's content comes from ListContentLambda variant 5. It is built from the
                // model, the WindowSizeInfo, the actions and the Function1 capture.
                Composables.lazyColumn(
                    androidx.compose.foundation.layout.e_2.g(modifier), null, null, false, Arrangements.spacedBy(8f),
                    null, null, false,
                    ListContentLambda(5, model, capturedC as WindowSizeInfo, actions, capturedD as Function1<*, *>),
                    composer, 24582, 238
                )
                return
            }
            // Case 9 builds a column. The column holds a row with a description and a switch,
            // followed by a centred Done button. The captures are a WidthClass, a
            // PushSettingsState, a completion callback and a checked-change callback.
            9 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerState
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val fillMax = androidx.compose.foundation.layout.e_2.c
                val arrangement = Arrangements.top
                val widthClass = capturedA as WidthClass
                val settings = capturedB as PushSettingsState
                val onDone = capturedC as Function0<*>
                val onCheckedChange = capturedD as Function1<*, *>
                val impl = composer as ComposerState
                // Each replaceable group started here must be matched by an end call later in this
                // branch. The endNodes calls below close them, and an unmatched start unbalances
                // the composer for every later sibling.
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicy.measurePolicy(arrangement, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKey = impl.compoundKeyHash
                val columnLocals = impl.currentLocalMap()
                val nodeFactory = UiNodeCompanion.factory
                val columnSkippable = androidx.compose.ui.layout.a_2.i(fillMax)
                // The applier check is computed once and reused for the row node further down.
                val validApplier = impl.applier is NodeApplier
                // When the applier is not a NodeApplier, invalidApplier is called and then an
                // exception is thrown. Execution therefore never reaches node creation with the
                // wrong applier.
                if (!validApplier) {
                    ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // A node is created from the factory only while the composer is inserting. On
                // recomposition the existing node is reused through useNode.
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                // The measure policy and the current local map are pushed onto the node on every
                // pass. updateNode applies them through the companion setters.
                ComposeExt.updateNode(impl, columnPolicy, setMeasurePolicy)
                val setLocalMap = UiNodeCompanion.setLocalMap
                ComposeExt.updateNode(impl, columnLocals, setLocalMap)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                // The composite key hash is written only when inserting or when the remembered
                // value differs from the current compoundKeyHash. This avoids a redundant write on
                // stable recompositions.
                if (impl.inserting || impl.rememberedValue() != columnKey) {
                    ComposeOutlines.setCompositeKeyHash(columnKey, impl, columnKey, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, columnSkippable, impl, zero, 2058660585)
                // The value 16f serves three purposes: the a_2.q argument on the row, the Compact
                // padding, and the a_2.m argument on the button.
                val spacing = 16f
                val rowModifier = androidx.compose.foundation.layout.e_2.w(
                    androidx.compose.foundation.layout.e_2.g(
                        androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    )
                )
                // The padding depends on the width class: Compact gives 16f, Medium gives 24f and
                // Expanded gives 32f. This when has no else branch, so a new WidthClass value
                // needs its own branch here and in case 10.
                val horizontalPadding = when (widthClass) {
                    WidthClass.Compact -> spacing
                    WidthClass.Medium -> 24f
                    WidthClass.Expanded -> 32f
                }
                // The row's measure policy comes from A, using the width-dependent padding and the
                // top alignment. The integer arguments are passed through unchanged.
                val rowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.A(
                    horizontalPadding, impl, 693286680, top, impl, -1323940314
                )
                val rowKey = impl.compoundKeyHash
                val rowLocals = impl.currentLocalMap()
                val rowSkippable = androidx.compose.ui.layout.a_2.i(rowModifier)
                // This check reuses the result computed for the column. The row node is guarded by
                // the same applier rule.
                if (!validApplier) {
                    ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeExt.updateNode(impl, rowPolicy, setMeasurePolicy)
                ComposeExt.updateNode(impl, rowLocals, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != rowKey) {
                    ComposeOutlines.setCompositeKeyHash(rowKey, impl, rowKey, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, rowSkippable, impl, zero, 2058660585)
                // The description text gets weight 1.0f in the row. It is the only weighted child,
                // and the switch that follows is not weighted.
                val textModifier = Outlined.weight(rowScope, modifier, 1.0f)
                Composables.styledText(
                    TextSpec(
                        ComposeExt.stringRes(R.string.push_notification_description, impl), TextStyleType.H6,
                        FontWeightType.REGULAR, com.ironsource.sdk.mediation.R.color.grey, 0, 0, 0, 112
                    ),
                    textModifier, 0, impl, 8, 4
                )
                // The switch state comes entirely from settings.checked. The switch shows whatever
                // that state holds, and onCheckedChange is the only path that reports a toggle.
                val checked = settings.checked
                val thumbChecked = ResourceValues.colorOf(R.color.blue, impl)
                val transparent = Colors.transparent
                val trackChecked = ResourceValues.colorOf(R.color.blue, impl)
                val trackUnchecked = ResourceValues.colorOf(com.ironsource.sdk.mediation.R.color.grey, impl)
                // Blue is passed twice, grey twice and the transparent colour twice. The argument
                // order to SwitchColorDefaults.colors decides which part of the switch each colour
                // paints, so reorder these with care.
                SwitchView.render(
                    checked, onCheckedChange, null, null, false,
                    SwitchColorDefaults.colors(
                        thumbChecked, transparent, trackChecked,
                        ResourceValues.colorOf(com.ironsource.sdk.mediation.R.color.grey, impl), transparent,
                        trackUnchecked, impl
                    ),
                    null, impl, 0, 92
                )
                // Ends the row, so the button that follows is placed in the column rather than
                // beside the switch.
                ComposeOutlines.endNodes(impl, false, true, false, false)
                // The button modifier chain is a_2.m with 16f, then e_2.v with 0f and 400f, then
                // e_2.g. After that, the button is aligned to the horizontal centre of the column.
                val buttonModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.e_2.v(
                        androidx.compose.foundation.layout.a_2.m(modifier, spacing), 0.0f, 400f, 1
                    )
                )
                val center = Alignments.centerHorizontally
                val alignedButton = buttonModifier.then(HorizontalAlignElement(center))
                val doneText = ComposeExt.stringRes(R.string.done_btn, impl)
                // Whether the button is enabled comes from settings.buttonEnabled. onDone is the
                // click handler, and the trailing integers are left as they are.
                ComposeExt.primaryButton(
                    alignedButton, 0L, 0L, 0L, 0L, settings.buttonEnabled, doneText, 0, null, 0L, null, null, false,
                    onDone, impl, 0, 0, 8094
                )
                // Closes the column opened at the start of this case. It is the second of two
                // endNodes calls, one per container.
                ComposeOutlines.endNodes(impl, false, true, false, false)
                return
            }
            // Case 10 repeats case 9 line for line. The only differences are that the state is a
            // QuickActionState and the description string is quick_action_description, so a layout
            // change usually has to be made in both branches.
            10 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerState
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val fillMax = androidx.compose.foundation.layout.e_2.c
                val arrangement = Arrangements.top
                val widthClass = capturedA as WidthClass
                val settings = capturedB as QuickActionState
                val onDone = capturedC as Function0<*>
                val onCheckedChange = capturedD as Function1<*, *>
                val impl = composer as ComposerState
                impl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicy.measurePolicy(arrangement, start, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKey = impl.compoundKeyHash
                val columnLocals = impl.currentLocalMap()
                val nodeFactory = UiNodeCompanion.factory
                val columnSkippable = androidx.compose.ui.layout.a_2.i(fillMax)
                val validApplier = impl.applier is NodeApplier
                if (!validApplier) {
                    ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                ComposeExt.updateNode(impl, columnPolicy, setMeasurePolicy)
                val setLocalMap = UiNodeCompanion.setLocalMap
                ComposeExt.updateNode(impl, columnLocals, setLocalMap)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != columnKey) {
                    ComposeOutlines.setCompositeKeyHash(columnKey, impl, columnKey, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, columnSkippable, impl, zero, 2058660585)
                val spacing = 16f
                val rowModifier = androidx.compose.foundation.layout.e_2.w(
                    androidx.compose.foundation.layout.e_2.g(
                        androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    )
                )
                val horizontalPadding = when (widthClass) {
                    WidthClass.Compact -> spacing
                    WidthClass.Medium -> 24f
                    WidthClass.Expanded -> 32f
                }
                val rowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.A(
                    horizontalPadding, impl, 693286680, top, impl, -1323940314
                )
                val rowKey = impl.compoundKeyHash
                val rowLocals = impl.currentLocalMap()
                val rowSkippable = androidx.compose.ui.layout.a_2.i(rowModifier)
                if (!validApplier) {
                    ComposeSupport.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeExt.updateNode(impl, rowPolicy, setMeasurePolicy)
                ComposeExt.updateNode(impl, rowLocals, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != rowKey) {
                    ComposeOutlines.setCompositeKeyHash(rowKey, impl, rowKey, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, rowSkippable, impl, zero, 2058660585)
                val textModifier = Outlined.weight(rowScope, modifier, 1.0f)
                Composables.styledText(
                    TextSpec(
                        ComposeExt.stringRes(R.string.quick_action_description, impl), TextStyleType.H6,
                        FontWeightType.REGULAR, com.ironsource.sdk.mediation.R.color.grey, 0, 0, 0, 112
                    ),
                    textModifier, 0, impl, 8, 4
                )
                val checked = settings.checked
                val thumbChecked = ResourceValues.colorOf(R.color.blue, impl)
                val transparent = Colors.transparent
                val trackChecked = ResourceValues.colorOf(R.color.blue, impl)
                val trackUnchecked = ResourceValues.colorOf(com.ironsource.sdk.mediation.R.color.grey, impl)
                SwitchView.render(
                    checked, onCheckedChange, null, null, false,
                    SwitchColorDefaults.colors(
                        thumbChecked, transparent, trackChecked,
                        ResourceValues.colorOf(com.ironsource.sdk.mediation.R.color.grey, impl), transparent,
                        trackUnchecked, impl
                    ),
                    null, impl, 0, 92
                )
                ComposeOutlines.endNodes(impl, false, true, false, false)
                val buttonModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.e_2.v(
                        androidx.compose.foundation.layout.a_2.m(modifier, spacing), 0.0f, 400f, 1
                    )
                )
                val center = Alignments.centerHorizontally
                val alignedButton = buttonModifier.then(HorizontalAlignElement(center))
                val doneText = ComposeExt.stringRes(R.string.done_btn, impl)
                ComposeExt.primaryButton(
                    alignedButton, 0L, 0L, 0L, 0L, settings.buttonEnabled, doneText, 0, null, 0L, null, null, false,
                    onDone, impl, 0, 0, 8094
                )
                ComposeOutlines.endNodes(impl, false, true, false, false)
                return
            }
            else -> {
                // Reached only for case 13. It renders a dropdown: one menu item per option in
                // capturedA, each followed by the DropdownDivider capture.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerState
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val options = capturedA as List<*>
                val divider = capturedB as DropdownSpec
                val onSelect = capturedC as Function1<*, *>
                val itemContent = capturedD as Function4<*, *, *, *, *>
                // An empty options list renders nothing, not even a divider. Otherwise a divider
                // follows every option, including the last one.
                for (option in options) {
                    val corner = 4f
                    // The same 4f value feeds both the a_2.o call and the rounded corner shape.
                    // The blue_opt_10 colour resource is passed as the final argument of the outer
                    // a_2.g call.
                    val itemModifier = androidx.compose.foundation.a_2.g(
                        androidx.compose.ui.draw.a_2.b(
                            androidx.compose.foundation.layout.a_2.o(modifier, corner, 0.0f, 2),
                            CornerShapes.rounded(corner)
                        ),
                        ResourceValues.colorOf(R.color.blue_opt_10, composer)
                    )
                    // SelectLambda variant 17 binds the current option to onSelect, so each item
                    // reports its own option. The content is a composable lambda that wraps
                    // itemContent with the same option.
                    ListWidgets.menuItem(
                        SelectLambda(17, onSelect, option), itemModifier, true, null, null,
                        ComposeSupport.composableLambda(composer, -310637230, ItemContentLambda(13, itemContent, option)),
                        composer, 196992, 24
                    )
                    Composables.dropdownDivider(divider, composer, 0)
                }
                return
            }
        }
    }

    /**
     * Entry point for every caseId. The three parameters are cast per branch, so the caller must
     * pass the types each branch expects, and p3 must always be a Number.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // modifier starts as the root instance. Only case 2 reassigns it and returns it; every
        // other branch returns Unit.
        var modifier = ModifierRoot.instance
        val empty = Sentinels.empty
        val zero = 0
        when (caseId) {
            0 -> {
                val visibilityScope = p1 as VisibilityScope
                val composer = p2 as ComposerBase
                val flags = (p3 as Number).toInt()
                // Same flag merge as the other scoped cases. The scope here is the
                // VisibilityScope, and 4 or 2 is ORed in depending on composer.changed.
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as ComposerState).changed(visibilityScope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerState).isSkipping()) {
                    (composer as ComposerState).skipToGroupEnd()
                } else {
                    val list = capturedC as SnapshotList
                    val contentScope = capturedA as ContentTransitionScope
                    // The disposable effect is keyed on visibilityScope. Its body comes from
                    // MultiLambda variant 1, which holds the snapshot list, capturedB and the
                    // transition scope.
                    Effects.disposableEffect(visibilityScope, MultiLambda(list, capturedB, contentScope, 1), composer)
                    val sizeMap = contentScope.targetSizeMap
                    // On every pass, the entry for capturedB in targetSizeMap is overwritten with
                    // this scope's transition. A later scope for the same key replaces the earlier
                    // entry.
                    sizeMap.put(capturedB, (visibilityScope as VisibilityScopeImpl).transition)
                    val impl = composer as ComposerState
                    impl.startReplaceableGroup(-492369756)
                    // The AnimatedScope is created only when the slot still holds the empty
                    // sentinel. Later compositions reuse the same instance.
                    var remembered = impl.rememberedValue()
                    if (remembered === empty) {
                        remembered = AnimatedScope()
                        impl.updateRememberedValue(remembered)
                    }
                    impl.end(false)
                    (capturedD as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(
                        remembered as AnimatedScope, capturedB, impl, zero
                    )
                }
                return Unit
            }
            1 -> {
                val stateHolder = p1 as SaveableStateHolder
                val composer = p2 as ComposerBase
                (p3 as Number).toInt()
                val itemProvider = capturedD as ValueState<*>
                val impl = composer as ComposerState
                impl.startReplaceableGroup(-492369756)
                // The factory is remembered without keys. A later call with a different
                // SaveableStateHolder therefore keeps the factory built from the first holder.
                var rememberedFactory = impl.rememberedValue()
                if (rememberedFactory === empty) {
                    // ItemProviderLambda variant 2 wraps the captured ValueState and gives the
                    // factory a way to reach the item provider.
                    val provider = ItemProviderLambda(itemProvider, 2)
                    rememberedFactory = ItemContentFactory(stateHolder, provider)
                    impl.updateRememberedValue(rememberedFactory)
                }
                impl.end(false)
                val contentFactory = rememberedFactory as ItemContentFactory
                impl.startReplaceableGroup(-492369756)
                var rememberedSubcompose = impl.rememberedValue()
                if (rememberedSubcompose === empty) {
                    // The SubcomposeState is built once around slots made from the same content
                    // factory, so layout and content share one factory.
                    val slots = SubcomposeSlots(contentFactory)
                    rememberedSubcompose = SubcomposeState(slots)
                    impl.updateRememberedValue(rememberedSubcompose)
                }
                impl.end(false)
                val subcomposeState = rememberedSubcompose as SubcomposeState
                val prefetchState = capturedA as PrefetchState?
                impl.startReplaceableGroup(-1523807258)
                if (prefetchState != null) {
                    androidx.compose.foundation.lazy.layout.b_2.c(prefetchState, contentFactory, subcomposeState, impl, 576)
                }
                impl.end(false)
                val layoutModifier = capturedB as UiModifier
                val measurePolicy = capturedC as Function2<*, *, *>
                impl.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed calls run on every pass, even when
                // the first one already returned true.
                val invalid = impl.changed(contentFactory) or impl.changed(measurePolicy)
                var measureBlock = impl.rememberedValue()
                // The measure block is rebuilt when the factory or the measure policy changed, or
                // on the first pass. Otherwise the stored block is reused.
                if (invalid || measureBlock === empty) {
                    measureBlock = androidx.compose.foundation.layout.c_2(2, contentFactory, measurePolicy)
                    impl.updateRememberedValue(measureBlock)
                }
                impl.end(false)
                // The remembered subcompose state, the layout modifier from capturedB and the
                // measure block are handed to the layout together.
                SubcomposeLayouts.layout(subcomposeState, layoutModifier, measureBlock as Function2<*, *, *>, impl, 8, 0)
                return Unit
            }
            2 -> {
                val baseModifier = p1 as UiModifier
                val composer = p2 as ComposerBase
                (p3 as Number).toInt()
                val impl = composer as ComposerState
                // startAndRemember takes two integer arguments and returns the current slot value.
                // The final end before returning closes the remaining group.
                var remembered = Outlined.startAndRemember(impl, 1634330012, -492369756)
                if (remembered === empty) {
                    // The cursor alpha animatable starts at 1.0f, which is fully opaque.
                    remembered = ComposeExt.animatable(1.0f)
                    impl.updateRememberedValue(remembered)
                }
                impl.end(false)
                val cursorAlpha = remembered as AnimatedFloat
                val cursorBrush = capturedA as BrushBase
                // An unspecified solid colour means no cursor is drawn.
                val drawCursor = !(cursorBrush is SolidBrush && cursorBrush.value == Colors.unspecified)
                val inputState = capturedB as TextInputState
                // A cursor is drawn only when the input has focus, the selection is collapsed, and
                // the brush is not an unspecified solid colour. If any of these fails, the draw
                // modifier is not added.
                if (inputState.hasFocus()) {
                    val textValue = capturedC as TextValue
                    if (SelectionRange.isCollapsed(textValue.selection) && drawCursor) {
                        val selection = textValue.selection
                        val range = SelectionRange(selection)
                        val blink = CursorBlinkTask(cursorAlpha, null)
                        // The blink task is keyed on the text and the selection range, so moving
                        // the caret or editing the text relaunches the task.
                        Effects.launchedEffectForKeys(textValue.text, range, blink, impl)
                        val offsetMap = capturedD as OffsetMap
                        // The draw lambda receives the alpha animatable, the OffsetMap, the text
                        // value, the input state and the brush. It is attached to baseModifier. In
                        // every other path the root modifier is returned, not baseModifier.
                        modifier = androidx.compose.ui.draw.a_2.f(
                            baseModifier, DrawLambda(cursorAlpha, offsetMap, textValue, inputState, cursorBrush, 1)
                        )
                    }
                }
                impl.end(false)
                return modifier
            }
            3 -> {
                val content = p1 as Function2<*, *, *>
                val composer = p2 as ComposerBase
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 0xe) == 0) {
                    // The content parameter is a function, so changedInstance is used instead of
                    // changed when merging the flags.
                    flags or (if ((composer as ComposerState).changedInstance(content)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerState).isSkipping()) {
                    (composer as ComposerState).skipToGroupEnd()
                } else {
                    ComposeOutlines.ensureValue(capturedA)
                    ComposeOutlines.ensureValue(capturedB)
                    // visible evaluates to true here. The duration is therefore 150 and the delay
                    // stays 75, unless the list snapshot of capturedC has exactly one entry, in
                    // which case the delay becomes 0.
                    val visible = Intrinsics.areEqual(null as Any?, null as Any?)
                    var delay = 75
                    val duration: Int
                    if (visible) {
                        duration = 150
                    } else {
                        duration = 75
                    }
                    if (!visible || ListSnapshots.of(capturedC as List<*>).size == 1) {
                        delay = 0
                    }
                    val fadeEasing = Easings.fadeEasing
                    // For example, a three-entry list gives tween(150, 75) for both alpha and
                    // scale, and a one-entry list gives tween(150, 0).
                    val alphaSpec = TweenSpec(duration, delay, fadeEasing)
                    ComposeOutlines.ensureValue(capturedA)
                    val popupState = capturedD as PopupState
                    val popupLambda = PopupLambda(4, null, popupState)
                    val impl = composer as ComposerState
                    var rememberedAlpha = Outlined.startAndRemember(impl, 1016418159, -492369756)
                    if (rememberedAlpha === empty) {
                        // With visible true, alpha starts at 0.0f and scale starts at 0.8f (set
                        // below). The launched effects animate both values, keyed on visible.
                        rememberedAlpha = ComposeExt.animatable(if (!visible) 1.0f else 0.0f)
                        impl.updateRememberedValue(rememberedAlpha)
                    }
                    impl.end(false)
                    val alphaAnim = rememberedAlpha as AnimatedFloat
                    // AlphaAnimationTask also receives PopupLambda variant 4, built around the
                    // PopupState capture.
                    Effects.launchedEffect(visible, AlphaAnimationTask(alphaAnim, visible, alphaSpec, popupLambda, null), impl)
                    val alpha = alphaAnim.valueState
                    impl.end(false)
                    val scaleEasing = Easings.scaleEasing
                    val scaleSpec = TweenSpec(duration, delay, scaleEasing)
                    impl.startReplaceableGroup(2003504988)
                    impl.startReplaceableGroup(-492369756)
                    var rememberedScale = impl.rememberedValue()
                    if (rememberedScale === empty) {
                        rememberedScale = ComposeExt.animatable(if (!visible) 1.0f else 0.8f)
                        impl.updateRememberedValue(rememberedScale)
                    }
                    impl.end(false)
                    val scaleAnim = rememberedScale as AnimatedFloat
                    Effects.launchedEffect(visible, ScaleAnimationTask(scaleAnim, visible, scaleSpec, null), impl)
                    val scale = scaleAnim.valueState
                    impl.end(false)
                    // The scale value is passed for both of the first two scale arguments, and the
                    // alpha value follows. Reading the values here makes this body recompose as
                    // the animations run.
                    val layerModifier = androidx.compose.ui.graphics.a_2.m(
                        modifier, (scale.value as Number).toFloat(), (scale.value as Number).toFloat(),
                        (alpha.value as Number).toFloat(), 0.0f, 0.0f, null, false, 131064
                    )
                    ComposeOutlines.ensureValue(capturedA)
                    // Semantics are added on top of the layer modifier using SemanticsLambda
                    // variant 0.
                    val semanticsModifier = Semantics.semantics(layerModifier, false, SemanticsLambda(0))
                    impl.startReplaceableGroup(733328855)
                    // The content is placed in a box aligned to topStart. The box follows the same
                    // applier check, node creation and key hash steps as the other containers.
                    val boxPolicy = BoxPolicy.measurePolicy(Alignments.topStart, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val boxKey = impl.compoundKeyHash
                    val boxLocals = impl.currentLocalMap()
                    val nodeFactory = UiNodeCompanion.factory
                    val boxSkippable = androidx.compose.ui.layout.a_2.i(semanticsModifier)
                    if (impl.applier !is NodeApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeExt.updateNode(impl, boxPolicy, UiNodeCompanion.setMeasurePolicy)
                    ComposeExt.updateNode(impl, boxLocals, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != boxKey) {
                        ComposeOutlines.setCompositeKeyHash(boxKey, impl, boxKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, boxSkippable, impl, zero, 2058660585)
                    // The content receives only the bits of dirty under mask 0xe. These are the
                    // change bits computed for content above.
                    kotlin.reflect.jvm.internal.impl.types.a_2.C(dirty and 0xe, content, impl, false, true, false)
                    impl.end(false)
                }
                return Unit
            }
            4 -> {
                val paddingValues = p1 as Paddings
                val composer = p2 as ComposerBase
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as ComposerState).changed(paddingValues)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerState).isSkipping()) {
                    (composer as ComposerState).skipToGroupEnd()
                } else {
                    // The scaffold's padding values flow into a_2.l before the navigation host
                    // receives the modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, paddingValues)
                    val navController = capturedA as androidx.navigation.q0_2
                    val activity = capturedB as BradeVanMainActivity
                    // Both providers are read from the activity on each pass, and neither is
                    // remembered.
                    val permissionScreenProvider = activity.permissionScreenProvider
                    val fullScreenAdDisplayer = activity.fullScreenAdDisplayer
                    // The start destination is read from the current value of the AppState
                    // ValueState, so it reflects whatever state holds at composition time.
                    MainScreens.navHost(
                        4672, 0, composer, paddedModifier, navController, fullScreenAdDisplayer,
                        capturedC as WindowSizeInfo, permissionScreenProvider,
                        ((capturedD as ValueState<*>).value as AppState).startDestination
                    )
                }
                return Unit
            }
            5, 7, 8, 9, 10, 13 -> {
                renderContent(p1 as ColumnContentScope, p2 as ComposerBase, (p3 as Number).toInt())
                return Unit
            }
            6 -> {
                val destinationScope = p1 as AnimatedDestinationScope
                val composer = p2 as ComposerBase
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as ComposerState).changed(destinationScope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerState).isSkipping()) {
                    (composer as ComposerState).skipToGroupEnd()
                } else {
                    val navController = capturedA as androidx.navigation.q0_2
                    val adDisplayer = capturedB as ads.FullScreenAdDisplayer
                    val impl = composer as ComposerState
                    impl.startReplaceableGroup(-57045674)
                    // The result recipient is created in its own replaceable group. It is tied to
                    // this destination's back stack entry, the ResultDestination class and Boolean
                    // results.
                    val resultRecipient = ResultRecipients.resultRecipient(
                        (destinationScope as DestinationScopeImpl).navBackStackEntry,
                        ResultDestination::class.java, Boolean::class.javaObjectType, impl
                    )
                    impl.end(false)
                    // pendingScreen takes the navigation controller, the ad displayer, a null
                    // third argument, the recipient, the window size and the ResultNavigator.
                    TransferScreens.pendingScreen(
                        navController, adDisplayer, null, resultRecipient, capturedC as WindowSizeInfo,
                        capturedD as ResultNavigator, impl, 4168, 4
                    )
                }
                return Unit
            }
            11 -> {
                val boxScope = p1 as BoxContentScope
                val composer = p2 as ComposerBase
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as ComposerState).changed(boxScope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerState).isSkipping()) {
                    (composer as ComposerState).skipToGroupEnd()
                } else {
                    // The close icon uses e_2.p with 32f, is aligned to the top-end corner of the
                    // box scope, and uses a circle shape.
                    val closeModifier = androidx.compose.ui.draw.a_2.b(
                        boxScope.align(androidx.compose.foundation.layout.e_2.p(modifier, 32f), Alignments.topEnd),
                        CornerShapes.circle
                    )
                    val backNavigator = capturedA as ResultBackNavigator
                    // A click on the close icon runs DialogActionLambda variant 10 on the back
                    // navigator.
                    val clickableClose = androidx.compose.foundation.a_2.m(
                        closeModifier, false, DialogActionLambda(backNavigator, 10), 7
                    )
                    androidx.compose.foundation.a_2.c(
                        Painters.painterRes(R.drawable.ic_cross, composer), null, clickableClose, null, null, 0.0f,
                        null, composer, 56, 120
                    )
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(modifier, 18f, 0.0f, 2)
                    val center = Alignments.centerHorizontally
                    val title = capturedB as String
                    val purchasedData = capturedC as String
                    val price = capturedD as String
                    val impl = composer as ComposerState
                    impl.startReplaceableGroup(-483455358)
                    // The column centres its children both vertically (Arrangements.center) and
                    // horizontally.
                    val columnPolicy = ColumnPolicy.measurePolicy(Arrangements.center, center, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val columnKey = impl.compoundKeyHash
                    val columnLocals = impl.currentLocalMap()
                    val nodeFactory = UiNodeCompanion.factory
                    val columnSkippable = androidx.compose.ui.layout.a_2.i(columnModifier)
                    if (impl.applier !is NodeApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeExt.updateNode(impl, columnPolicy, UiNodeCompanion.setMeasurePolicy)
                    ComposeExt.updateNode(impl, columnLocals, UiNodeCompanion.setLocalMap)
                    val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != columnKey) {
                        ComposeOutlines.setCompositeKeyHash(columnKey, impl, columnKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, columnSkippable, impl, zero, 2058660585)
                    MainScreens.verticalSpacer(false, impl, 0, 1)
                    val iconModifier = androidx.compose.foundation.layout.e_2.p(modifier, 72f)
                    androidx.compose.foundation.a_2.c(
                        Painters.painterRes(R.drawable.ic_share_remotely_purchase, impl), null, iconModifier, null,
                        null, 0.0f, null, impl, 440, 120
                    )
                    MainScreens.verticalSpacer(false, impl, 0, 1)
                    // The first heading shows the lb_share_remotely string, and the second heading
                    // shows the captured title.
                    ThemeWidgets.heading(
                        0, 0, 0, 0, 253, 0L, 0L, impl, null, null,
                        ComposeExt.stringRes(R.string.lb_share_remotely, impl)
                    )
                    Composables.mediumSpacer(impl, 0)
                    ThemeWidgets.heading(0, 0, 0, 0, 253, 0L, 0L, impl, null, null, title)
                    Composables.smallSpacer(impl, 0)
                    val description = ComposeExt.stringRes(R.string.share_remotely_purchase_description, impl)
                    val bodyStyle = TextStyleType.BODY_2
                    val regular = FontWeightType.REGULAR
                    Composables.styledText(
                        TextSpec(description, bodyStyle, regular, R.color.color_gray, 0, 0, 0, 112),
                        null, 3, impl, 8, 2
                    )
                    Composables.smallSpacer(impl, 0)
                    // The purchased-data string is formatted with the captured data value. The
                    // second TextSpec below receives that value again together with an emphasized
                    // span style.
                    val purchasedText = ComposeExt.stringResFormat(
                        R.string.you_currently_have_purchased_data, arrayOf<Any>(purchasedData), impl
                    )
                    val emphasized = WeightValue.emphasized
                    val highlightStyle = SpanStyleSpec(
                        0L, 0L, emphasized, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531
                    )
                    Composables.styledText(
                        TextSpec(purchasedText, purchasedData, highlightStyle, bodyStyle, regular), null, 3, impl, 8, 2
                    )
                    MainScreens.verticalSpacer(false, impl, 0, 1)
                    // The button text is formatted with the captured price. A click runs
                    // DialogActionLambda variant 11 on the same back navigator that the close icon
                    // uses.
                    ComposeExt.primaryButton(
                        androidx.compose.foundation.layout.e_2.g(modifier), 0L, 0L, 0L, 0L, false,
                        ComposeExt.stringResFormat(R.string.buy_now, arrayOf<Any>(price), impl), 0, null, 0L, null,
                        null, false, DialogActionLambda(backNavigator, 11), impl, 6, 0, 8126
                    )
                    // Closes the column. The close icon sits outside it, directly in the box
                    // scope.
                    ComposeOutlines.endNodes(impl, false, true, false, false)
                }
                return Unit
            }
            12 -> {
                val rowScope = p1 as RowContentScope
                val composer = p2 as ComposerBase
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as ComposerState).changed(rowScope)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x5b) == 18 && (composer as ComposerState).isSkipping()) {
                    (composer as ComposerState).skipToGroupEnd()
                } else {
                    // The whole row takes weight 1.0f within the incoming row scope.
                    val rowModifier = Outlined.weight(rowScope, modifier, 1.0f)
                    val top = Alignments.top
                    val bookmark = capturedA as BookmarkRow
                    val impl = composer as ComposerState
                    impl.startReplaceableGroup(693286680)
                    val rowPolicy = RowPolicy.measurePolicy(Arrangements.start, top, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val rowKey = impl.compoundKeyHash
                    val rowLocals = impl.currentLocalMap()
                    val nodeFactory = UiNodeCompanion.factory
                    val rowSkippable = androidx.compose.ui.layout.a_2.i(rowModifier)
                    val validApplier = impl.applier is NodeApplier
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                    ComposeExt.updateNode(impl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeCompanion.setLocalMap
                    ComposeExt.updateNode(impl, rowLocals, setLocalMap)
                    val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != rowKey) {
                        ComposeOutlines.setCompositeKeyHash(rowKey, impl, rowKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, rowSkippable, impl, zero, 2058660585)
                    // The icon box size comes from the dp_24 dimension resource, and the box
                    // centres its single child.
                    val iconBoxModifier = androidx.compose.foundation.layout.e_2.p(
                        modifier, ThemeWidgets.dimension(R.dimen.dp_24, impl)
                    )
                    val boxPolicy = ComposeOutlines.startBox(impl, 733328855, Alignments.center, false, impl, -1323940314)
                    val boxKey = impl.compoundKeyHash
                    val boxLocals = impl.currentLocalMap()
                    val boxSkippable = androidx.compose.ui.layout.a_2.i(iconBoxModifier)
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeExt.updateNode(impl, boxPolicy, setMeasurePolicy)
                    ComposeExt.updateNode(impl, boxLocals, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != boxKey) {
                        ComposeOutlines.setCompositeKeyHash(boxKey, impl, boxKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, boxSkippable, impl, zero, 2058660585)
                    // asyncImage receives bookmark.icon, the root modifier, and bookmark.title as
                    // its third argument.
                    ComposeExt.asyncImage(
                        bookmark.icon, modifier, bookmark.title, null, null, null, 0, null, null, null, impl, 48, 6, 1016
                    )
                    ComposeOutlines.endNodes(impl, false, true, false, false)
                    // A horizontal spacer separates the icon box from the text column.
                    MainScreens.horizontalSpacer(false, impl, 6, 0)
                    val spaceBetween = Arrangements.spaceBetween
                    impl.startReplaceableGroup(-483455358)
                    // The text column uses spaceBetween and start alignment. The title is drawn
                    // above the subtitle.
                    val textColumnPolicy = ColumnPolicy.measurePolicy(spaceBetween, Alignments.start, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val textColumnKey = impl.compoundKeyHash
                    val textColumnLocals = impl.currentLocalMap()
                    val textColumnSkippable = androidx.compose.ui.layout.a_2.i(modifier)
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeExt.updateNode(impl, textColumnPolicy, setMeasurePolicy)
                    ComposeExt.updateNode(impl, textColumnLocals, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != textColumnKey) {
                        ComposeOutlines.setCompositeKeyHash(textColumnKey, impl, textColumnKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, textColumnSkippable, impl, zero, 2058660585)
                    val subtitleStyle = TextStyleType.SUBTITLE_2
                    Composables.styledText(
                        Composables.textSpec(bookmark.title, subtitleStyle, com.ironsource.sdk.mediation.R.color.black),
                        null, 0, impl, 8, 6
                    )
                    val captionStyle = TextStyleType.CAPTION
                    Composables.styledText(
                        Composables.textSpec(bookmark.subtitle, captionStyle, R.color.storm_grey), null, 0, impl, 8, 6
                    )
                    // This run of end calls closes the groups and nodes opened above, in reverse
                    // order. Changing the count or the true/false pattern leaves the composer's
                    // group stack unbalanced for everything that follows.
                    impl.end(false)
                    impl.end(true)
                    impl.end(false)
                    impl.end(false)
                    impl.end(false)
                    impl.end(true)
                    impl.end(false)
                    impl.end(false)
                    val end = Alignments.end
                    val onAction = capturedB as Function1<*, *>
                    val category = capturedC as Category
                    val item = capturedD as CategoryItem
                    impl.startReplaceableGroup(-483455358)
                    // The actions column uses spaceBetween and end alignment. The overline text
                    // sits above the row of buttons.
                    val actionsPolicy = ColumnPolicy.measurePolicy(spaceBetween, end, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val actionsKey = impl.compoundKeyHash
                    val actionsLocals = impl.currentLocalMap()
                    val actionsSkippable = androidx.compose.ui.layout.a_2.i(modifier)
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeExt.updateNode(impl, actionsPolicy, setMeasurePolicy)
                    ComposeExt.updateNode(impl, actionsLocals, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != actionsKey) {
                        ComposeOutlines.setCompositeKeyHash(actionsKey, impl, actionsKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, actionsSkippable, impl, zero, 2058660585)
                    val overlineModifier = androidx.compose.foundation.layout.a_2.q(
                        modifier, 0.0f, 0.0f, ThemeWidgets.dimension(R.dimen.dp_4, impl), 0.0f, 11
                    )
                    val overlineStyle = TextStyleType.OVERLINE
                    Composables.styledText(
                        Composables.textSpec(bookmark.overline, overlineStyle, com.ironsource.sdk.mediation.R.color.black),
                        overlineModifier, 0, impl, 8, 4
                    )
                    val buttonsArrangement = Arrangements.spaceEvenly
                    impl.startReplaceableGroup(693286680)
                    // The button row spreads its three actions evenly and centres them vertically.
                    val buttonsPolicy = RowPolicy.measurePolicy(buttonsArrangement, Alignments.centerVertically, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val buttonsKey = impl.compoundKeyHash
                    val buttonsLocals = impl.currentLocalMap()
                    val buttonsSkippable = androidx.compose.ui.layout.a_2.i(modifier)
                    if (!validApplier) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeExt.updateNode(impl, buttonsPolicy, setMeasurePolicy)
                    ComposeExt.updateNode(impl, buttonsLocals, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != buttonsKey) {
                        ComposeOutlines.setCompositeKeyHash(buttonsKey, impl, buttonsKey, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, buttonsSkippable, impl, zero, 2058660585)
                    impl.startReplaceableGroup(-933999303)
                    // The edit lambda is rebuilt whenever onAction, category or item changed,
                    // because it captures all three. Otherwise the stored lambda is reused.
                    val editInvalid = impl.changed(onAction) or impl.changed(category) or impl.changed(item)
                    var editClick = impl.rememberedValue()
                    if (editInvalid || editClick === empty) {
                        editClick = EditClickLambda(category, item, onAction)
                        impl.updateRememberedValue(editClick)
                    }
                    val onEdit = editClick as Function0<*>
                    impl.end(false)
                    Composables.menuAction(R.string.edit_bookmark, R.drawable.ic_bookmark_edit, onEdit, impl, 0)
                    MainScreens.horizontalSpacer(false, impl, 6, 0)
                    impl.startReplaceableGroup(-933998656)
                    // The copy lambda uses the same three keys as edit, checked in a different
                    // order, which does not change the result.
                    val copyInvalid = impl.changed(onAction) or impl.changed(item) or impl.changed(category)
                    var copyClick = impl.rememberedValue()
                    if (copyInvalid || copyClick === empty) {
                        copyClick = CopyToClipboardLambda(category, item, onAction)
                        impl.updateRememberedValue(copyClick)
                    }
                    val onCopy = copyClick as Function0<*>
                    impl.end(false)
                    Composables.menuAction(R.string.copy_bookmark, R.drawable.ic_bookmark_copy, onCopy, impl, 0)
                    MainScreens.horizontalSpacer(false, impl, 6, 0)
                    impl.startReplaceableGroup(-933997994)
                    // The delete lambda is keyed only on onAction and item, because category is
                    // not among its captures.
                    val deleteInvalid = impl.changed(onAction) or impl.changed(item)
                    var deleteClick = impl.rememberedValue()
                    if (deleteInvalid || deleteClick === empty) {
                        deleteClick = DeleteClickLambda(onAction, item)
                        impl.updateRememberedValue(deleteClick)
                    }
                    val onDelete = deleteClick as Function0<*>
                    impl.end(false)
                    Composables.menuAction(R.string.delete_bookmark, R.drawable.ic_bookmark_delete, onDelete, impl, 0)
                    // This second run of end calls closes the button row, the actions column and
                    // the groups opened before them. It must match what this branch opened.
                    impl.end(false)
                    impl.end(true)
                    impl.end(false)
                    impl.end(false)
                    impl.end(false)
                    impl.end(true)
                    impl.end(false)
                    impl.end(false)
                }
                return Unit
            }
            else -> {
                // The default branch treats p1 as a navigation back stack entry. It passes that
                // entry to Routes.destination together with the graph spec, the controller, the
                // Function3 capture and the DependenciesBuilder capture. The flags are ignored
                // here.
                val navBackStackEntry = p1 as androidx.navigation.o_2
                val composer = p2 as ComposerBase
                (p3 as Number).toInt()
                Routes.destination(
                    capturedA as NavGraphSpec, capturedB as androidx.navigation.q0_2, navBackStackEntry,
                    capturedC as Function3<*, *, *, *>, capturedD as DependenciesBuilder, composer, 576
                )
                return Unit
            }
        }
    }
}
