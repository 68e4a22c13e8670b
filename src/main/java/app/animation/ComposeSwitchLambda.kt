/*
 * A single three-argument function object serves many Compose call sites: caseId picks the body
 * that invoke runs, and captured supplies that body's one captured value. invoke casts its three
 * untyped arguments for the chosen case. It then forwards to a helper for modifiers,
 * animated-visibility content, column or row content, layout measurement or handler building, or
 * it runs a short body inline. Some cases feed each other. Case 4 keeps an n2_2 holder current and
 * wraps it in a new instance with caseId 3, whose measure branch reads that holder. Composable
 * bodies cache values with rememberedValue and updateRememberedValue, using Composer.Empty as the
 * unwritten-slot marker, and several skip work when their changed flags say nothing changed.
 */
package app.animation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Typography
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.compose.lambda.n2_2
import app.compose.lambda.y1_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel
import com.zalrozo.bookmarks.ui.ui.activity.main.BookmarksActivity
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import app.flow2.e2_2
import app.flow2.MaterialText
import app.flow2.o8_2
import k1.d3_2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import app.ui.layout.s1_2

/**
 * Lambda shared by several call sites; [caseId] selects the body that runs and [captured] holds its captured value.
 */
class ComposeSwitchLambda(val captured: Any?, val caseId: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only invoke's case 21 and its default branch reach this method, so caseId here is 21 or an
     * id outside 0..20. Id 21 builds rc.d_2 from internalResult, captured, select and 6. Every
     * other id builds yw.f_2 with captured cast to bz.d_2, which throws ClassCastException if
     * captured is a non-null value of another type.
     */
    fun cancellationHandler(select: az.h_2?, param: Any?, internalResult: Any?): Function1<*, *> {
        return when (caseId) {
            21 -> rc.d_2(internalResult, captured as uy.g_2?, select, 6)
            else -> yw.f_2(3, captured as bz.d_2?, param)
        }
    }

    /**
     * Reached from invoke cases 2, 4, 5, 6 and 16; 16 has no branch of its own and lands in the
     * else branch. Each branch opens one replaceable group first and closes it just before
     * yielding its result, and the inner start and end calls pair up inside it, so every path
     * leaves the group stack as it found it.
     */
    fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
        // rememberedValue returns Composer.Empty for a slot that was never written, so each "===
        // empty" test below is true on the first composition of that slot.
        val empty = Composer.Empty
        return when (caseId) {
            2 -> {
                composer.startReplaceableGroup(-1415685722)
                val insets = captured as s1_2
                composer.startReplaceableGroup(1157296644)
                // s0.j0_2 is rebuilt only when composer.changed reports different insets or the
                // slot is new; otherwise the cached instance from the previous composition is
                // reused.
                val insetsChanged = composer.changed(insets)
                var paddingValue = composer.rememberedValue()
                if (insetsChanged || paddingValue === empty) {
                    paddingValue = s0.j0_2(insets)
                    composer.updateRememberedValue(paddingValue)
                }
                composer.endReplaceableGroup()
                val paddingModifier = paddingValue as s0.j0_2
                composer.endReplaceableGroup()
                paddingModifier
            }
            4 -> {
                composer.startReplaceableGroup(1582736677)
                // These three locals feed both the remembered keys below and the field-by-field
                // comparison against minSizeState further down.
                val density = composer.consume(androidx.compose.ui.platform.s1_2.e) as k3.b_2
                val fontFamilyResolver = composer.consume(androidx.compose.ui.platform.s1_2.h) as d3.r_2
                val layoutDirection = composer.consume(androidx.compose.ui.platform.s1_2.k) as k3.l_2
                val style = captured as TextStyle
                composer.startReplaceableGroup(511388516)
                // The non-short-circuit "or" makes both changed calls run; each call records its
                // argument in the slot table, and skipping the second would leave that key
                // unrecorded for the next comparison.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
                var resolvedValue = composer.rememberedValue()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = m6.i0_2.h1(style, layoutDirection)
                    composer.updateRememberedValue(resolvedValue)
                }
                composer.endReplaceableGroup()
                val resolvedStyle = resolvedValue as TextStyle
                composer.startReplaceableGroup(511388516)
                // The typeface is keyed on the resolver and the resolved style, not the captured
                // style, so a captured change that resolves to an equal TextStyle does not trigger
                // a new lookup.
                val typefaceChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
                var typefaceValue = composer.rememberedValue()
                if (typefaceChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // A null weight, style or synthesis falls back to FontWeight.h, 0 or 1, so the
                    // resolver always receives concrete values.
                    val fontWeight = if (weight == null) FontWeight.Normal else weight
                    val fontStyle = spanStyle.d
                    val styleValue = if (fontStyle != null) fontStyle.a else 0
                    val synthesis = spanStyle.e
                    val synthesisValue = if (synthesis != null) synthesis.a else 1
                    typefaceValue = (fontFamilyResolver as FontFamily.Resolver).b(fontFamily, fontWeight, styleValue, synthesisValue)
                    composer.updateRememberedValue(typefaceValue)
                }
                composer.endReplaceableGroup()
                // The resolver's result is treated as a State; its current value, not the State
                // object, is what goes into minSizeState and the change check.
                val typeface = typefaceValue as State<*>
                composer.startReplaceableGroup(-492369756)
                var sizeValue = composer.rememberedValue()
                // This slot has no keys, so the n2_2 holder is created once per call site and
                // afterwards kept current by mutating its fields instead of being replaced.
                if (sizeValue === empty) {
                    sizeValue = n2_2(layoutDirection, density, fontFamilyResolver, style, typeface.value)
                    composer.updateRememberedValue(sizeValue)
                }
                composer.endReplaceableGroup()
                val minSizeState = sizeValue as n2_2
                val currentTypeface = typeface.value
                // Recompute the minimum size only when one of its inputs changed
                if (layoutDirection !== minSizeState.a || density != minSizeState.b || fontFamilyResolver != minSizeState.c
                    || resolvedStyle != minSizeState.d || currentTypeface != minSizeState.e
                ) {
                    // The five inputs are stored before f is recomputed, so the next composition
                    // compares against exactly the inputs that produced the current f.
                    minSizeState.a = layoutDirection
                    minSizeState.b = density
                    minSizeState.c = fontFamilyResolver
                    minSizeState.d = resolvedStyle
                    minSizeState.e = currentTypeface
                    // f is the packed size that the caseId 3 measure branch reads; y1_2.a receives
                    // the resolved style, not the captured one.
                    minSizeState.f = y1_2.a(resolvedStyle, density, fontFamilyResolver, y1_2.a, 1)
                }
                // The wrapped instance shares minSizeState with this branch, so the measure pass
                // reads f from the same holder that was just updated.
                val result = androidx.compose.ui.layout.a_2.g(Modifier, ComposeSwitchLambda(minSizeState, 3))
                composer.endReplaceableGroup()
                result
            }
            5 -> {
                composer.startReplaceableGroup(1980580247)
                val density = composer.consume(androidx.compose.ui.platform.s1_2.e) as k3.b_2
                composer.startReplaceableGroup(-492369756)
                var sizeValue = composer.rememberedValue()
                if (sizeValue === empty) {
                    // The size state starts at IntSize(0L) until the size callback reports a
                    // measured size.
                    sizeValue = b0.h_2.e0(IntSize(0L))
                    composer.updateRememberedValue(sizeValue)
                }
                composer.endReplaceableGroup()
                val magnifierSize = sizeValue as MutableState<*>
                // center is built under id 5 from the captured c1.u0_2 and magnifierSize, and the
                // same magnifierSize is handed to the size callback below, which links the two.
                val center = u0.q_2(5, captured as c1.u0_2, magnifierSize)
                composer.startReplaceableGroup(-233457119)
                // Both changed calls run, and the callback c1.y0_2 is rebuilt when either the size
                // state or density changes; a stale callback would otherwise keep the old density.
                val sizeChanged = composer.changed(magnifierSize) or composer.changed(density)
                var sizeCallbackValue = composer.rememberedValue()
                if (sizeChanged || sizeCallbackValue === empty) {
                    sizeCallbackValue = c1.y0_2(density, magnifierSize, 1)
                    composer.updateRememberedValue(sizeCallbackValue)
                }
                val onSizeChanged = sizeCallbackValue as Function1<*, *>
                composer.endReplaceableGroup()
                val animationSpec = c1.l0_2.a
                // Unlike the branch for case 4, this result is built on the incoming modifier.
                val result = sy.n0_2.j0(modifier, c1.h0_2(center, onSizeChanged))
                composer.endReplaceableGroup()
                result
            }
            6 -> {
                composer.startReplaceableGroup(-1541271084)
                val tabPosition = captured as TabPosition
                // tabPosition.b drives widthState and tabPosition.a drives offsetState. Both go
                // through n0.h_2.a with identical A1 arguments and the same easing, so they
                // animate with matching specs.
                val targetWidth = tabPosition.b
                val easing = n0.b0_2.a
                val widthState = n0.h_2.a(targetWidth, u6.f_2.A1(250, 0, easing, 2), composer, 0, 12)
                val offsetSpec = u6.f_2.A1(250, 0, easing, 2)
                val offsetState = n0.h_2.a(tabPosition.a, offsetSpec, composer, 0, 12)
                // The chain is built inside out: e_2.g on modifier, then e_2.x with vb.a_2.j, then
                // a_2.k with the animated offset as its first float, then e_2.t with the animated
                // width.
                val result = androidx.compose.foundation.layout.e_2.t(
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.e_2.x(androidx.compose.foundation.layout.e_2.g(modifier), vb.a_2.j, 2),
                        (offsetState.value as Dp).b, 0.0f, 2
                    ),
                    (widthState.value as Dp).b
                )
                composer.endReplaceableGroup()
                result
            }
            else -> {
                composer.startReplaceableGroup(810362072)
                val border = captured as ii.e_2
                // border.b passes through b0.h_2.J with the composer before it reaches a_2.h,
                // together with border.a and border.c.
                val result = androidx.compose.foundation.a_2.h(Modifier, border.a, b0.h_2.J(border.b, composer), border.c)
                composer.endReplaceableGroup()
                result
            }
        }
    }

    fun visibilityContent(scope: AnimatedVisibilityScope, composer: Composer) {
        // Called from invoke cases 11, 17 and 18; 18 takes the else branch, which requires
        // captured to be a Function0.
        when (caseId) {
            11 -> {
                m6.i0_2.A0(captured as MediaEntity, composer, 8)
            }
            17 -> {
                dj.n_2.b(
                    androidx.compose.foundation.layout.e_2.p(Modifier, 200f), (captured as dj.x_2).c, null, null, null,
                    true, null, composer, 196614, 92
                )
            }
            else -> {
                e2_2.a(captured as Function0<*>, null, false, null, dj.g_2.a, composer, 24576, 14)
            }
        }
    }

    /**
     * Reached from invoke cases 8, 19 and 20; 20 takes the else branch. For 8 and 19, changed = 16
     * gives 16 and 0x51 = 16, so the body is skipped when the composer is skipping. changed = 17
     * gives 17, so the body runs.
     */
    fun columnContent(scope: s0.w_2, composer: Composer, changed: Int) {
        when (caseId) {
            8 -> {
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val model = captured as BatteryLifeViewModel
                // A new ja.j_2 is built from the model on every run of this body and is passed
                // alongside the model's uiState().
                ct.j1_2.e(model.uiState(), ja.j_2(model), composer, 8)
            }
            19 -> {
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val item = captured as rl.a_2
                val columnModifier = androidx.compose.foundation.layout.e_2.g(Modifier)
                val alignment = vb.a_2.q
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = s0.v_2.a(s0.l_2.c, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                // The key hash and composition local map are read before the node is opened and
                // are then written into it.
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = r2.h_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.i(columnModifier)
                if (composer.applier !is Applier<*>) {
                    y.d_2.N()
                    throw NullPointerException()
                }
                // createNode builds the node from nodeFactory only while inserting; on
                // recomposition useNode reuses the existing node, so the setters below update it
                // in place.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                sy.n0_2.f1(composer, measurePolicy, r2.h_2.e)
                sy.n0_2.f1(composer, localMap, r2.h_2.d)
                val setKeyHash = r2.h_2.f
                // The key hash is written only on insertion or when the stored value differs from
                // compoundKeyHash, which avoids a redundant write on each recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a0.a_2.v(keyHash, composer, keyHash, setKeyHash)
                }
                // The modifier from a_2.i on columnModifier is applied through a SkippableUpdater
                // over the same composer before the children are emitted.
                a0.a_2.w(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
                os.b_2.C(false, composer, 0, 1)
                // Three children follow: a 36f image from item.c, then item.a as SUBTITLE_2 text
                // and item.b as CAPTION text, where the caption passes a grey colour resource in
                // the fourth argument.
                val iconModifier = androidx.compose.foundation.layout.e_2.p(Modifier, 36f)
                androidx.compose.foundation.a_2.c(
                    u6.f_2.s1(item.c, composer), null, iconModifier, null, null, 0.0f, null, composer, 440,
                    120
                )
                os.b_2.F(false, composer, 0, 1)
                a0.b_2.i(pi.h_2(item.a, pi.j_2.SUBTITLE_2, null, 0, 1, 0, 2, 44), null, 0, composer, 8, 6)
                a0.b_2.i(
                    pi.h_2(item.b, pi.j_2.CAPTION, null, com.ironsource.sdk.mediation.R.color.grey, 1, 0, 2, 36),
                    null, 0, composer, 8, 6
                )
                os.b_2.F(false, composer, 0, 1)
                // The closing order mirrors the opens: endNode must follow any group begun inside
                // the node and precede the two groups opened before startReusableNode.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            else -> {
                // When the 0xe bits are zero, composer.changed(scope) is asked and 4 or 2 is ORed
                // in. Example: changed = 16 with an unchanged scope gives 18, and 18 and 0x5b = 18
                // skips if the composer is skipping. A changed scope gives 20, 20 and 0x5b = 16,
                // and the body runs.
                var flags = changed
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                if ((flags and 0x5b) == 18) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val navController = u6.f_2.u1(composer)
                val navModel = captured as tq.h_2
                // selection and effectKey both follow navModel.d. When its value is true they come
                // from navModel.b()'s f and e; otherwise d00.CoroutineFactories.d is applied to an
                // empty set or an empty list.
                val selection = b0.h_2.H(
                    if (navModel.d.value as Boolean) navModel.b().f else d00.CoroutineFactories.d(emptySet<Any?>()),
                    composer
                )
                val effectKey = if (navModel.d.value as Boolean) navModel.b().e else d00.CoroutineFactories.d(emptyList<Any?>())
                val producer = tq.g_2(navModel, null)
                var entryValue = q2.f_2.o(composer, -1928268701, -492369756)
                if (entryValue === Composer.Empty) {
                    // entryState starts holding null on first composition and stays in its
                    // remembered slot afterwards; the calls below read it.
                    entryValue = b0.h_2.e0(null)
                    composer.updateRememberedValue(entryValue)
                }
                composer.endReplaceableGroup()
                val entryState = entryValue as MutableState<*>
                // producer (tq.g_2 over navModel) and entryState go to k1.n0_2.c together with
                // effectKey.
                k1.n0_2.c(effectKey, d3_2(producer, entryState, null), composer)
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1918910316)
                // The group is opened whether or not an entry exists, and its body runs only while
                // entryState holds a non-null entry.
                if (entryState.value as androidx.navigation.o_2? != null) {
                    k1.n0_2.c(entryState.value as androidx.navigation.o_2?, tq.c_2(navModel, null), composer)
                    m6.i0_2.k(false, vc.a_2(28, navModel, entryState), composer, 0, 1)
                }
                composer.endReplaceableGroup()
                // The changed argument keeps only the scope bits (flags and 0xe) and ORs in 0x1040
                // and 0x200, together 0x1240.
                at.g_2.p(
                    scope, entryState.value as androidx.navigation.o_2?, navModel.c, navController,
                    tq.d_2(navModel, selection, 0), tq.d_2(navModel, selection, 1), composer,
                    (flags and 0xe) or 0x1040 or 0x200
                )
            }
        }
    }

    /**
     * Reached from invoke cases 9, 12 and 13; 13 takes the else branch. shareImage is an Android
     * drawable resource id used by the last two branches.
     */
    fun rowContent(scope: s0.j1_2, composer: Composer, changed: Int) {
        val shareImage: Int? = com.brabedor.datatransferapp.filesharing.R.drawable.share_img_small
        val expandedSize = 100
        when (caseId) {
            9 -> {
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The label comes from sy.n0_2.j1 on the captured va.c_2's b. The text style is
                // field i of the Typography read from o8_2.b, and f1(14) is passed separately.
                val label = sy.n0_2.j1((captured as va.c_2).b, composer)
                val typography = o8_2.b
                val textStyle = (composer.consume(typography) as Typography).i
                MaterialText.b(
                    label, null, 0L, u6.f_2.f1(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    composer, 3072, 0, 65526
                )
            }
            12 -> {
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // A captured value equal to ii.p_2.Compact yields 65, so e_2.p gets 65f. Any other
                // value, Expanded included, yields expandedSize, giving 100f.
                androidx.compose.foundation.a_2.c(
                    m6.i0_2.g1(shareImage, composer, 0), null,
                    androidx.compose.foundation.layout.e_2.p(
                        Modifier,
                        (if (captured as ii.p_2 == ii.p_2.Compact) 65 else expandedSize).toFloat()
                    ),
                    null, null, 0.0f, null, composer, 48, 120
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Nothing is emitted unless the captured ii.o_2's a equals Expanded, and the image
                // then gets a fixed 100f modifier.
                if ((captured as ii.o_2).a == ii.p_2.Expanded) {
                    dj.n_2.a(
                        androidx.compose.foundation.layout.e_2.p(Modifier, 100f), shareImage, null, null, null, null,
                        composer, 6, 60
                    )
                }
            }
        }
    }

    /**
     * Reached from invoke cases 0, 1 and 3; 3 takes the else branch. Cases 0 and 1 measure with
     * the unmodified constraints and report the placeable's own size.
     */
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        return when (caseId) {
            0 -> {
                val placeable = measurable.measure(constraints)
                // m0.v_2 receives 1, the placeable and the captured m0.o0_2; it is passed as the
                // placement block, which the layout runs when it places its child.
                scope.layout(placeable.width, placeable.height, placementBlock = m0.v_2(1, placeable, captured as m0.o0_2))
            }
            1 -> {
                val placeable = measurable.measure(constraints)
                a0.a_2.z(captured)
                if (scope.isLookingAhead) {
                    val width = placeable.width
                    throw NullPointerException()
                }
                scope.layout(placeable.width, placeable.height, placementBlock = m0.b0_2(0, placeable))
            }
            else -> {
                androidx.compose.foundation.layout.e_2.b(Modifier, 0.0f, 0.0f, 3)
                // The n2_2 holder's f packs two 32-bit halves into one Long. The width is the high
                // half (shr 32), and the height comes through IntSize.b. Each half is clamped into
                // the incoming constraints, so the minimum never exceeds the max. For example,
                // with width 120 and maxWidth 100, minWidth becomes 100.
                val minSize = (captured as n2_2).f
                // Raise the minimum constraints to the measured default text size
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = IntSize.b(minSize).coerceIn(constraints.minHeight, constraints.maxHeight)
                    )
                )
                // The reported size is the placeable's own. Because the minimum constraints were
                // raised, it can be larger than what the child would have chosen alone.
                scope.layout(placeable.width, placeable.height, placementBlock = m0.b0_2(10, placeable))
            }
        }
    }

    /**
     * This is the single entry point. It casts p1 to p3 to the types the case expects and throws
     * ClassCastException on a mismatch. Cases that ignore the flags still cast p3 to Number.
     * Modifier cases return a Modifier, cases 0, 1 and 3 a MeasureResult, case 21 and unknown ids
     * a Function1, and the rest Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // For cases 14 and 15, unchangedBits is ORed into the flags when composer.changed reports
        // the first argument unchanged; a change ORs in 4 instead.
        val unchangedBits = 2
        return when (caseId) {
            0 -> measure(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            1 -> measure(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }
            3 -> measure(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            4 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }
            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }
            6 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }
            7 -> {
                // Two composers are in play. composer supplies compoundKeyHash and turns the
                // captured Modifier into a value, while nodeComposer, taken from the
                // SkippableUpdater, receives the writes.
                val nodeComposer = (p1 as SkippableUpdater).a
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val keyHash = composer.compoundKeyHash
                val materialized = sy.n0_2.R0(composer, captured as Modifier)
                nodeComposer.startReplaceableGroup(509942095)
                sy.n0_2.f1(nodeComposer, materialized, r2.h_2.c)
                val setKeyHash = r2.h_2.f
                // The same key-hash rule as in columnContent applies, but it compares against
                // nodeComposer's remembered value.
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
                    a0.a_2.v(keyHash, nodeComposer, keyHash, setKeyHash)
                }
                nodeComposer.endReplaceableGroup()
                Unit
            }
            8 -> {
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            9 -> {
                rowContent(p1 as s0.j1_2, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            10 -> {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Flags 16 skip when the composer is skipping. Otherwise m6.i0_2.V gets the
                // captured value's a after a cast through yb.d0_2 to yb.c0_2, which throws if
                // captured is not a yb.c0_2.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    m6.i0_2.V(0, 0, 0, 0, 253, 0L, 0L, composer, null, null, ((captured as yb.d0_2) as yb.c0_2).a)
                }
                Unit
            }
            11 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                visibilityContent(scope, composer)
                Unit
            }
            12 -> {
                rowContent(p1 as s0.j1_2, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            13 -> {
                rowContent(p1 as s0.j1_2, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            14 -> {
                val paddingValues = p1 as s0.a1_2
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // Example: flags 0 with unchanged paddingValues becomes 2, and 2 and 0x5b = 2
                // fails the 18 test, so the captured body runs. Flags 16 with unchanged
                // paddingValues becomes 18 and is skipped if the composer is skipping.
                if ((flags and 0xe) == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else unchangedBits
                }
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the 0xe bits are forwarded, so the captured Function3 receives the
                    // paddingValues status and none of the other outer flags.
                    @Suppress("UNCHECKED_CAST")
                    (captured as Function3<Any?, Any?, Any?, Any?>).invoke(paddingValues, composer, flags and 0xe)
                }
                Unit
            }
            15 -> {
                val builder = p1 as DependenciesContainerBuilder
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The flags are computed as in case 14, but held in a new value instead of
                // reassigning flags.
                val checkedFlags = if ((flags and 0xe) == 0) {
                    flags or if (composer.changed(builder)) 4 else unchangedBits
                } else {
                    flags
                }
                if ((checkedFlags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as BookmarksActivity
                    // Four activity members are registered, each keyed by a class literal. The
                    // builder is cast to xw.b_2, so a builder of another type throws
                    // ClassCastException before anything is registered.
                    val dependencies = builder as xw.b_2
                    dependencies.b(c9.c_2::class, activity.fullScreenAdDisplayer)
                    dependencies.b(sh.d0_2::class, activity.categoryUIMapper)
                    dependencies.b(ti.d_2::class, activity.screenNavigator)
                    dependencies.b(qh.h_2::class, activity.categoryItemsMapper)
                }
                Unit
            }
            16 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }
            17 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                visibilityContent(scope, composer)
                Unit
            }
            18 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                visibilityContent(scope, composer)
                Unit
            }
            19 -> {
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            20 -> {
                columnContent(p1 as s0.w_2, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            // Both 21 and any id without its own branch reach cancellationHandler, which then
            // separates 21 from the rest.
            21 -> cancellationHandler(p1 as az.h_2?, p2, p3)
            else -> cancellationHandler(p1 as az.h_2?, p2, p3)
        }
    }
}
