/*
 * Packs thirty Compose slot bodies and animation specs into one three-argument function, and the
 * index picks which one runs. invoke casts the untyped arguments, then either handles the index
 * inline or dispatches to resolveStyle, renderListItem, renderDialogItem or renderBarContent. Each
 * of those switches on the same index again. The companion holds one instance for each index from
 * 0 to 29. Spec indices return a FiniteSpec bracketed by composer calls, and content indices emit
 * UI unless the changed flags allow skipping, in which case they call O instead. Index 2 works as
 * a layout measure block and index 24 returns a grid span.
 */
package app.ui2

import androidx.compose.runtime.Composer
import animation.Easings
import animation.FiniteSpec
import animation.TransitionSegment
import animation.TweenAnimation
import animationspecs.Specs
import brushes.Gradients
import buttons.ButtonLabels
import colors.ColorRes
import com.brabedor.datatransferapp.filesharing.R
import components.AppComponents
import constraints.ConstraintOps
import extras.ExtraContent
import graphics.ColorValue
import graphics.TileModes
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3
import lazygrid.GridItemContentScope
import lazygrid.GridSpan
import lazygrid.GridSpanScope
import lazygrid.GridSpanScopeImpl
import lazylist.ListItemScope
import layoutscopes.Boxes
import layoutscopes.RowContentScope
import measure.MeasurableNode
import measure.MeasureContext
import modifiers.ModifierRoot
import options.OptionRows
import placement.PlacementLambda
import protocol.ProtocolSections
import runtime.ComposeScope
import screenscope.ScreenContentScope
import textui.TextComponents
import theme.ThemeValues
import uikit.UiKit
import units.LayoutConstraints
import visibility.VisibilityScope

// One class serving several composable slots and specs; the index selects which one runs.
class ComposeSlotLambda(@JvmField val index: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each field wraps a distinct index from 0 to 29. An index above 29 would fall through
     * invoke's else branch into renderBarContent's else branch and draw the cancel label.
     */
    companion object {
        @JvmField val shortFadeSpec = ComposeSlotLambda(0)
        @JvmField val delayedFadeSpec = ComposeSlotLambda(1)
        @JvmField val insetLayout = ComposeSlotLambda(2)
        @JvmField val slowFadeSpec = ComposeSlotLambda(3)
        @JvmField val firstStandardTween = ComposeSlotLambda(4)
        @JvmField val secondStandardTween = ComposeSlotLambda(5)
        @JvmField val thirdStandardTween = ComposeSlotLambda(6)
        @JvmField val placeholderFadeSpec = ComposeSlotLambda(7)
        @JvmField val fourthStandardTween = ComposeSlotLambda(8)
        @JvmField val emptyDestination = ComposeSlotLambda(9)
        @JvmField val topBarContent = ComposeSlotLambda(10)
        @JvmField val headerItem = ComposeSlotLambda(11)
        @JvmField val introItem = ComposeSlotLambda(12)
        @JvmField val dividerItem = ComposeSlotLambda(13)
        @JvmField val hotspotMessageItem = ComposeSlotLambda(14)
        @JvmField val blockSpacerItem = ComposeSlotLambda(15)
        @JvmField val itemSpacerItem = ComposeSlotLambda(16)
        @JvmField val localWifiMessageItem = ComposeSlotLambda(17)
        @JvmField val trailingItemSpacerItem = ComposeSlotLambda(18)
        @JvmField val sectionSpacerItem = ComposeSlotLambda(19)
        @JvmField val restoreButtonContent = ComposeSlotLambda(20)
        @JvmField val transferQuestionItem = ComposeSlotLambda(21)
        @JvmField val primaryOptionItem = ComposeSlotLambda(22)
        @JvmField val secondaryOptionItem = ComposeSlotLambda(23)
        @JvmField val fullLineSpan = ComposeSlotLambda(24)
        @JvmField val gradientOverlay = ComposeSlotLambda(25)
        @JvmField val emptyAppBarSlot = ComposeSlotLambda(26)
        @JvmField val emptyAppBarSlotSecondary = ComposeSlotLambda(27)
        @JvmField val footerItem = ComposeSlotLambda(28)
        @JvmField val cancelButtonContent = ComposeSlotLambda(29)
    }

    /**
     * p3 is cast to Number for every index except 24, where p2 is the number and p3 a String. An
     * argument of the wrong type throws ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        0 -> {
            // Transition spec chosen from the visibility segment
            val state = p1 as TransitionSegment
            val composer = p2 as ComposeScope
            (p3 as Number).toInt()
            // The changed flags are read but discarded, so the spec depends only on the segment
            // and the index. Here that is tweenSpec(30, …) when isTransition(false, true) holds
            // and tweenSpec(75, …) for any other segment.
            resolveStyle(state, composer)
        }
        1 -> {
            // Transition spec chosen from the visibility segment
            val state = p1 as TransitionSegment
            val composer = p2 as ComposeScope
            (p3 as Number).toInt()
            // For index 1, the false-to-true segment gets tweenSpec(120, 0, easeIn) and every
            // other segment gets tweenSpec(1, 74, null).
            resolveStyle(state, composer)
        }
        2 -> {
            // Measure with the doubled inset as offset and report the height reduced by it
            val measureScope = p1 as MeasureContext
            val measurable = p2 as MeasurableNode
            // ConstraintOps.offset takes the raw packed value rather than the LayoutConstraints
            // wrapper.
            val constraints = (p3 as LayoutConstraints).packed
            val insetPx = measureScope.toPx(InsetDefaults.inset)
            val doubleInset = insetPx * 2
            // The child is measured with offset arguments 0 and doubleInset, so insetPx 8 passes
            // 16 into the second slot.
            val placeable = measurable.measure(ConstraintOps.offset(0, doubleInset, constraints))
            // The same doubleInset is subtracted from the measured height while the width passes
            // through. A 100 px tall child with insetPx 8 reports layoutHeight 84. PlacementLambda
            // receives the single insetPx, not the doubled value.
            val layoutHeight = placeable.height - doubleInset
            kotlin.reflect.jvm.internal.impl.types.a_2.m(measureScope, placeable.width, layoutHeight, PlacementLambda(placeable, insetPx, 4))
        }
        3 -> {
            // Transition spec chosen from the visibility segment
            val state = p1 as TransitionSegment
            val composer = p2 as ComposeScope
            (p3 as Number).toInt()
            // For index 3, the false-to-true segment gets TweenAnimation(150, 100, linear) and
            // every other segment gets tweenSpec(100, 0, linear).
            resolveStyle(state, composer)
        }
        // Indices 4, 5, 6 and 8 all resolve to the same tweenSpec(150, 0, null, 6). Only the key
        // passed to T differs between them.
        4 -> { val state = p1 as TransitionSegment; val composer = p2 as ComposeScope; (p3 as Number).toInt(); resolveStyle(state, composer) }
        5 -> { val state = p1 as TransitionSegment; val composer = p2 as ComposeScope; (p3 as Number).toInt(); resolveStyle(state, composer) }
        6 -> { val state = p1 as TransitionSegment; val composer = p2 as ComposeScope; (p3 as Number).toInt(); resolveStyle(state, composer) }
        7 -> {
            // Spec driven by the text field's input phase
            val state = p1 as TransitionSegment
            val composer = p2 as ComposeScope
            (p3 as Number).toInt()
            // resolveStyle tests the FieldPhase pairs in order, so Focused to UnfocusedEmpty is
            // matched first. Two other changes share an 83/67 tween, and any other phase change
            // gets a spring.
            resolveStyle(state, composer)
        }
        8 -> { val state = p1 as TransitionSegment; val composer = p2 as ComposeScope; (p3 as Number).toInt(); resolveStyle(state, composer) }
        9 -> {
            // Index 9 draws nothing and only returns Unit, but a wrong argument type still throws
            // at these casts.
            p1 as androidx.navigation.o_2
            p2 as ComposeScope
            (p3 as Number).toInt()
            Unit
        }
        10 -> {
            // Top bar content of a screen scope
            val screenScope = p1 as ScreenContentScope
            val composer = p2 as ComposeScope
            var changed = (p3 as Number).toInt()
            // The scope bits (mask 14) are filled only when the caller left them at zero. They
            // become 2 if composer.g(screenScope) is false and 4 otherwise, so changed 0 with g
            // true becomes 4.
            if ((changed and 14) == 0) changed = changed or (if (!(composer as Composer).g(screenScope)) 2 else 4)
            // Skipping needs exactly bits 2 and 16 among the mask-91 bits. For example, 18 skips
            // when A() is true, while 4 or 20 lack bit 2 and compose TopBar.
            if ((changed and 91) == 18 && (composer as Composer).A()) {
                (composer as Composer).O()
            } else {
                // Only the scope's change bits, changed and 14, are forwarded to TopBar.
                AppComponents.TopBar(screenScope, null, null, null, null, null, 0f, null, false, composer, changed and 14, 0xFF)
            }
            Unit
        }
        // Indices 11 to 19 route to renderListItem, which switches on the index again to pick the
        // row.
        11 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        12 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        13 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        14 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        15 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        16 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        17 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        18 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        19 -> renderListItem(p1 as ListItemScope, p2 as ComposeScope, (p3 as Number).toInt())
        // Indices 20, 26, 27, 29 and any unlisted index go to renderBarContent. Indices 21 to 23
        // and 28 go to renderDialogItem.
        20 -> renderBarContent(p1 as RowContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        21 -> renderDialogItem(p1 as GridItemContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        22 -> renderDialogItem(p1 as GridItemContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        23 -> renderDialogItem(p1 as GridItemContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        24 -> {
            // Span covering the whole grid line
            val spanScope = p1 as GridSpanScope
            (p2 as Number).toInt()
            // The number and the String are cast and dropped, so the span is the same for every
            // item.
            p3 as String
            spanScope as GridSpanScopeImpl
            // The span comes from the shared GridSpanScopeImpl.instance, while the cast of
            // spanScope only checks its type.
            val span = AppComponents.lineSpan(GridSpanScopeImpl.instance)
            GridSpan(span)
        }
        25 -> {
            // Box content — gradient overlay
            p1 as VisibilityScope
            val composer = p2 as ComposeScope
            (p3 as Number).toInt()
            val modifier = androidx.compose.foundation.layout.e_2.g(ModifierRoot.instance)
            val tileMode = TileModes.clamp
            // The gradient has two stops: the red_opt_50 colour and the background colour with its
            // alpha set to 0f.
            val colors = listOf(
                ColorValue(ColorRes.colorOf(R.color.red_opt_50, composer)),
                ColorValue(ColorValue.withAlpha(ColorRes.colorOf(R.color.background, composer), 0f)),
            )
            // EmptyBox gets the modifier combined with the gradient brush and no child content.
            Boxes.EmptyBox(
                androidx.compose.foundation.a_2.e(modifier, Gradients.linearGradient(colors, 0f, 0f, 14)),
                composer,
                0,
            )
            Unit
        }
        26 -> renderBarContent(p1 as RowContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        27 -> renderBarContent(p1 as RowContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        28 -> renderDialogItem(p1 as GridItemContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        else -> {
            // Index 29, and any index above it, ends up drawing the cancel label.
            renderBarContent(p1 as RowContentScope, p2 as ComposeScope, (p3 as Number).toInt())
        }
    }

    /**
     * Every branch opens with T and a fixed key and calls s(false) before returning its spec, so
     * the two calls stay paired. Index 8 and any unlisted index take the else branch.
     */
    fun resolveStyle(state: TransitionSegment, composer: ComposeScope): FiniteSpec = when (index) {
        // When isTransition(false, true) holds, index 0 uses tweenSpec(30, …). The reverse
        // direction and any other pair get tweenSpec(75, …).
        0 -> { val composerImpl = composer as Composer; composerImpl.T(-1498621383); val s = if (state.isTransition(false, true)) Specs.tweenSpec(30, 0, null, 6) else Specs.tweenSpec(75, 0, null, 6); composerImpl.s(false); s }
        1 -> { val composerImpl = composer as Composer; composerImpl.T(-952455731); val s = if (state.isTransition(false, true)) Specs.tweenSpec(120, 0, Easings.easeIn, 2) else Specs.tweenSpec(1, 74, null, 4); composerImpl.s(false); s }
        3 -> { val composerImpl = composer as Composer; composerImpl.T(-899623535); val s = if (state.isTransition(false, true)) TweenAnimation(150, 100, Easings.linear) else Specs.tweenSpec(100, 0, Easings.linear, 2); composerImpl.s(false); s }
        4 -> { val composerImpl = composer as Composer; composerImpl.T(766065458); val s = Specs.tweenSpec(150, 0, null, 6); composerImpl.s(false); s }
        5 -> { val composerImpl = composer as Composer; composerImpl.T(-4765522); val s = Specs.tweenSpec(150, 0, null, 6); composerImpl.s(false); s }
        6 -> { val composerImpl = composer as Composer; composerImpl.T(2041936647); val s = Specs.tweenSpec(150, 0, null, 6); composerImpl.s(false); s }
        7 -> {
            val composerImpl = composer as Composer
            composerImpl.T(-1635067817)
            // The conditions are checked top-down, so the first matching phase pair decides the
            // spec.
            val s: FiniteSpec = when {
                state.isTransition(FieldPhase.Focused, FieldPhase.UnfocusedEmpty) -> Specs.tweenSpec(67, 0, Easings.linear, 2)
                // Two unrelated phase changes share TweenAnimation(83, 67, linear).
                state.isTransition(FieldPhase.UnfocusedEmpty, FieldPhase.Focused) || state.isTransition(FieldPhase.UnfocusedNotEmpty, FieldPhase.UnfocusedEmpty) -> TweenAnimation(83, 67, Easings.linear)
                else -> Specs.springSpec(0f, null, 7)
            }
            composerImpl.s(false)
            s
        }
        else -> { val composerImpl = composer as Composer; composerImpl.T(1189967029); val s = Specs.tweenSpec(150, 0, null, 6); composerImpl.s(false); s }
    }

    // (changed and 81) == 16: nothing changed, so a skipping composer jumps to the group end.
    fun renderListItem(itemScope: ListItemScope, composer: ComposeScope, changed: Int) {
        // Every spacer and the divider start from this shared ModifierRoot.instance.
        val root = ModifierRoot.instance
        // Index 11 is the header, 12 the intro, 13 the divider and 14 and 17 the two messages. The
        // rest are spacers.
        when (index) {
            11 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { ProtocolSections.Header(composer, 0) } }
            12 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { ProtocolSections.Intro(composer, 0) } }
            13 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { UiKit.HorizontalRule(androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.e_2.g(root), 0f, ThemeValues.spacing(composer).itemGap, 1), 0L, false, composer, 0, 6) } }
            // Indices 14 and 17 make the same BodyText call and differ only in the string
            // resource.
            14 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { AppComponents.BodyText(0, 0, 0, 0, 254, 0L, 0L, composer, null, null, UiKit.stringRes(R.string.choose_protocol_hotspot_message, composer)) } }
            // The spacers differ only in their gap: index 15 uses dimens.blockGap, 16 and 18 use
            // spacing.itemGap, and 19 or any other index uses spacing.sectionGap.
            15 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.e_2.h(root, ThemeValues.dimens(composer).blockGap), composer) } }
            16 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.e_2.h(root, ThemeValues.spacing(composer).itemGap), composer) } }
            17 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { AppComponents.BodyText(0, 0, 0, 0, 254, 0L, 0L, composer, null, null, UiKit.stringRes(R.string.choose_protocol_local_wifi_message, composer)) } }
            18 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.e_2.h(root, ThemeValues.spacing(composer).itemGap), composer) } }
            else -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.e_2.h(root, ThemeValues.spacing(composer).sectionGap), composer) } }
        }
    }

    /**
     * Serves indices 21 to 23 and 28, and any other index also reaches the Footer branch.
     */
    fun renderDialogItem(itemScope: GridItemContentScope, composer: ComposeScope, changed: Int) {
        when (index) {
            21 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { AppComponents.TitleText(0, 0, 0, 0, 253, 0L, 0L, composer, null, null, UiKit.stringRes(R.string.do_you_want_to_transfer, composer)) } }
            22 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { OptionRows.PrimaryOption(false, composer, 0, 1) } }
            23 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { OptionRows.SecondaryOption(false, composer, 0, 1) } }
            else -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { ExtraContent.Footer(null, composer, 0, 1) } }
        }
    }

    /**
     * Index 20 shows the restore text, 26 and 27 are empty slots, and everything else shows the
     * cancel label.
     */
    fun renderBarContent(rowScope: RowContentScope, composer: ComposeScope, changed: Int) {
        when (index) {
            20 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } else { TextComponents.PlainText(UiKit.stringRes(R.string.restore, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070) } }
            // Indices 26 and 27 have no else branch. When not skipping they emit nothing, so the
            // slot stays empty.
            26 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } }
            27 -> { if ((changed and 81) == 16 && (composer as Composer).A()) { (composer as Composer).O() } }
            else -> {
                if ((changed and 81) == 16 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    val text = UiKit.stringRes(R.string.common_btn_cancel, composer)
                    // The label is tinted with color_blue, and both the string and the colour are
                    // resolved through the composer on each composition.
                    ButtonLabels.ColoredLabel(0, 0, 0, 0, 245, 0L, ColorRes.colorOf(R.color.color_blue, composer), composer, null, null, text)
                }
            }
        }
    }
}
