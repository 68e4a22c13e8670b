package app.ui.helpers

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.emoji2.text.t_2
import app.threading.h_2
import app.flow2.l8_2
import d2.r_2
import app.divider.DividerStyle
import formatting.TextFormatting
import java.util.Arrays
import k1.l_2
import k1.o3_2
import k1.p1_2
import k1.p_2
import kotlin.coroutines.EmptyCoroutineContext
import app.ui.typography.ButtonConfiguration
import textmodel.HighlightedText
import textmodel.PlainText
import textmodel.ResourceText
import vy.t1_2
import w1.j_2
import y2.f0_2
import yq.m_2

object UiHelpers {

    /**
     * Volatile makes a write visible to other threads, but a check followed by a set is not
     * atomic.
     */
    @Volatile
    @JvmField
    var handler: Handler? = null

    @JvmField
    val defaultConfig: r_2

    @JvmField
    val floatTable: FloatArray

    @JvmField
    val defaultMapping: m_2

    @JvmField
    val emojiConfig: t_2

    @JvmStatic
    fun drawDivider(divider: DividerStyle, composer: l_2, changed: Int) {
        val composerImpl = composer as p_2
        composerImpl.U(1760529894)
        val dirty = if ((changed and 0xe) == 0) {
            (if (composerImpl.g(divider)) 4 else 2) or changed
        } else {
            changed
        }
        // A call with bit 0 set, as in the stored re-run, always fails this test, because bit 0 is
        // in 0xb but not in 2. That call reaches PageContent.
        if ((dirty and 0xb) == 2 && composerImpl.A()) {
            composerImpl.O()
        } else {
            PageContent(divider, composerImpl, dirty and 0xe)
        }
        val scope = composerImpl.u()
        if (scope != null) {
            // Passing changed or 1 sets bit 0, which the test above checks.
            scope.d = { nextComposer: l_2, _: Int ->
                drawDivider(divider, nextComposer, changed or 1)
            }
        }
    }

    @JvmStatic
    fun rememberDerivedState(calculation: Function0<Any?>): k1.m0_2 {
        h_2.v0()
        return k1.m0_2(k1.r3.a, calculation)
    }

    @JvmStatic
    fun rememberSavedState(
        inputs: Array<Any?>,
        saver: t1.n_2?,
        init: Function0<Any?>,
        composer: l_2,
        defaults: Int,
    ): Any? {
        val composerImpl = composer as p_2
        composerImpl.T(441892779)
        var saverToUse = saver
        // Bit value 2 in defaults means the saver was omitted, so t1.o_2.a replaces it.
        if ((defaults and 2) != 0) {
            saverToUse = t1.o_2.a as t1.n_2
        }
        // The key is P in base 36, for example 1295 becomes "zz".
        val key = composerImpl.P.toString(36)
        val nonNullSaver = saverToUse as t1.n_2
        val registry = composerImpl.l(t1.m_2.a) as t1.j_2?
        composerImpl.T(-492369756)
        var holder = composerImpl.J()
        // The holder is created only while J() returns the sentinel. A value restored from the
        // registry takes priority over init.
        if (holder === v00.a_2.m) {
            val restored = registry?.e(key)?.let { nonNullSaver.a(it) }
            val initialValue = restored ?: init.invoke()
            holder = t1.d_2(nonNullSaver, registry, key, initialValue, inputs)
            composerImpl.e0(holder)
        }
        // T at 85 and 93 is paired with s(false) here and below. Keep the counts matched.
        composerImpl.s(false)
        val savedHolder = holder as t1.d_2
        var value: Any? = null
        // Arrays.equals compares length and each element with equals. Different inputs, or a null
        // stored value, make init run again.
        if (Arrays.equals(inputs, savedHolder.g)) {
            value = savedHolder.f
        }
        if (value == null) {
            value = init.invoke()
        }
        k1.n0_2.e(t1.b_2(savedHolder, nonNullSaver, registry, key, value, inputs), composerImpl)
        composerImpl.s(false)
        return value
    }

    @JvmStatic
    fun drawDropdownMenu(
        selected: ButtonConfiguration,
        list: List<*>,
        expanded: Boolean,
        onExpandedChange: Function1<*, *>,
        onDismissRequest: Function0<*>,
        onItemClick: Function1<*, *>,
        modifier: w1.m_2?,
        dividerStyle: DividerStyle?,
        rowContent: Function4<*, *, *, *>,
        composer: l_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as p_2
        composerImpl.U(-1739390971)
        val resolvedModifier = if ((defaults and 0x40) != 0) j_2 else modifier
        val resolvedDivider = if ((defaults and 0x80) != 0) null else dividerStyle
        val content = y.d_2.v(
            composerImpl, 1533167131,
            androidx.compose.foundation.b_2(
                selected, expanded, onDismissRequest, list, resolvedDivider, onItemClick, rowContent
            )
        )
        // Parameters use three-bit slots, slot i masked by 0xe shl 3*i. Shifting right by 6 moves
        // expanded (0x380) to the first slot (0xe) and onExpandedChange (0x1c00) to 0x70. The
        // modifier slot (0x380000) shifted right by 12 lands on 0x380. 0xc00 puts a fixed value in
        // the content slot.
        val shifted = changed shr 6
        y8.b_2.w(
            expanded, onExpandedChange, resolvedModifier, content, composerImpl,
            (shifted and 0x70) or ((shifted and 0xe) or 0xc00) or ((changed shr 12) and 0x380), 0
        )
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = { nextComposer: l_2, _: Int ->
                drawDropdownMenu(
                    selected, list, expanded, onExpandedChange, onDismissRequest, onItemClick,
                    resolvedModifier, resolvedDivider, rowContent, nextComposer, changed or 1, defaults
                )
            }
        }
    }

    /**
     * Builds the buffering setup for [flow]; a fused flow with an upstream lends its own
     * context, capacity and overflow policy.
     */
    @JvmStatic
    fun buildSharingConfig(flow: vy.i_2, replayCount: Int): t1_2 {
        // Equals max(replayCount, uy.j_2.b) - replayCount, so it is 0 once replayCount reaches
        // uy.j_2.b.
        var bufferCapacity = replayCount.coerceAtLeast(uy.j_2.b) - replayCount
        if (flow is wy.f_2) {
            val upstream = flow.g()
            if (upstream != null) {
                val overflow = flow.d
                val capacity = flow.c
                // Any capacity other than -3, -2 or 0 is taken as is.
                if (capacity != -3 && capacity != -2 && capacity != 0) {
                    bufferCapacity = capacity
                } else if (overflow == uy.a_2.SUSPEND) {
                    if (capacity == 0) {
                        bufferCapacity = 0
                    }
                } else if (replayCount == 0) {
                    bufferCapacity = 1
                } else {
                    bufferCapacity = 0
                }
                // The upstream replaces the fused flow, and its context flow.b is used.
                return t1_2(bufferCapacity, flow.b, overflow, upstream)
            }
        }
        return t1_2(bufferCapacity, EmptyCoroutineContext, uy.a_2.SUSPEND, flow)
    }

    @JvmStatic
    fun resolveThemeAttribute(attribute: Int, context: Context): TypedValue? {
        val outValue = TypedValue()
        // resolveRefs is true, so references are followed to the final value. Null means the theme
        // does not define the attribute.
        return if (context.theme.resolveAttribute(attribute, outValue, true)) outValue else null
    }

    @JvmStatic
    fun showTextModel(
        textModel: ButtonConfiguration,
        modifier: w1.m_2?,
        textAlign: Int,
        composer: l_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as p_2
        composerImpl.U(354429475)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(textModel)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.e(textAlign)) 256 else 128)
        }
        var align = textAlign
        // Bit 0 is in 0x2db but clear in 146, so a re-run with changed or 1 always reaches the
        // drawing code.
        if ((dirty and 0x2db) == 146 && composerImpl.A()) {
            composerImpl.O()
        } else {
            composerImpl.Q()
            // Passed values are kept as they are. A defaulted textAlign still has its slot
            // cleared, so the callee gets no stale flag for it.
            if ((changed and 1) != 0 && !composerImpl.z()) {
                composerImpl.O()
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
            } else {
                resolvedModifier = if (modifierDefault != 0) j_2 else resolvedModifier
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                    // A defaulted textAlign becomes 5. The stored re-run passes defaults again, so
                    // it resolves to the same value.
                    align = 5
                }
            }
            composerImpl.t()
            val content = textModel.content
            if (content is HighlightedText) {
                composerImpl.T(1497766571)
                val fullText = content.text
                val highlight = content.highlight
                // An empty highlight gives a zero-length span at index 0.
                val start = fullText.indexOf(highlight)
                // The highlighted part is drawn with its own font weight.
                val spans = listOf(
                    y2.e_2(
                        y2.a0_2(
                            0L, 0L, d3.d0_2.Bold, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65531
                        ),
                        start, highlight.length + start
                    )
                )
                val annotated = y2.f_2(fullText, spans, 4)
                val style = TextFormatting.textStyleOf(textModel, composerImpl)
                val maxLines = textModel.maxLines
                val overflow = textModel.overflow
                // Shifting left by 3 moves modifier from 0x70 to 0x380 and textAlign from 0x380 to
                // 0x1c00, to match the callee's order. The text and style slots are left at zero.
                val shifted = dirty shl 3
                drawAnnotatedText(
                    annotated, style, resolvedModifier, align, maxLines, overflow, composerImpl,
                    (shifted and 0x380) or (shifted and 0x1c00), 0
                )
                composerImpl.s(false)
            } else if (content is PlainText || content is ResourceText) {
                composerImpl.T(1497767428)
                val text = TextFormatting.resolveText(content, composerImpl)
                val style = TextFormatting.textStyleOf(textModel, composerImpl)
                val maxLines = textModel.maxLines
                val overflow = textModel.overflow
                val shifted = dirty shl 3
                drawText(
                    text, style, resolvedModifier, align, maxLines, overflow, composerImpl,
                    (shifted and 0x380) or (shifted and 0x1c00), 0
                )
                composerImpl.s(false)
            } else {
                // Other content types draw nothing but still call T and s(false), keeping the same
                // pairing as the two drawing branches.
                composerImpl.T(1497767742)
                composerImpl.s(false)
            }
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = { nextComposer: l_2, _: Int ->
                showTextModel(textModel, resolvedModifier, align, nextComposer, changed or 1, defaults)
            }
        }
    }

    /** Clamps [value] to at least [min] and at most 1073741823. */
    @JvmStatic
    fun constrainToRange(value: Int, min: Int): Int {
        // A min above the fixed max of 1073741823 throws instead of returning a value.
        if (min > 1073741823) {
            throw IllegalArgumentException(
                TextFormatting.formatMessage(
                    "min (%s) must be less than or equal to max (%s)", min, 1073741823
                )
            )
        }
        // For example (5, 10) gives 10, and (2000000000, 0) gives 1073741823, which is 2^30 - 1.
        return Math.min(Math.max(value, min), 1073741823)
    }

    @JvmStatic
    fun resolveThemeBoolean(context: Context, attribute: Int, defaultValue: Boolean): Boolean {
        val typedValue = resolveThemeAttribute(attribute, context)
        // Only a boolean-typed attribute counts. A set attribute of another type still yields
        // defaultValue.
        return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            typedValue.data != 0
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun drawText(
        text: String,
        style: f0_2,
        modifier: w1.m_2?,
        textAlign: Int,
        maxLines: Int,
        overflow: Int,
        composer: l_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as p_2
        composerImpl.U(1949867236)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(style)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(textAlign)) 2048 else 1024)
        }
        val maxLinesDefault = defaults and 0x10
        if (maxLinesDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.e(maxLines)) 16384 else 8192)
        }
        val overflowDefault = defaults and 0x20
        if (overflowDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.e(overflow)) 131072 else 65536)
        }
        var align = textAlign
        var lines = maxLines
        var overflowMode = overflow
        // 0x5b6db includes bit 0, and 74898 has bit 0 clear. A call with bit 0 set, like the
        // re-run below, therefore never takes the O() shortcut.
        if ((0x5b6db and dirty) == 74898 && composerImpl.A()) {
            composerImpl.O()
        } else {
            composerImpl.Q()
            if ((changed and 1) != 0 && !composerImpl.z()) {
                composerImpl.O()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = j_2
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                    align = 5
                }
                // Defaults are Int.MAX_VALUE lines, overflow 1 and align 5.
                if (maxLinesDefault != 0) {
                    lines = Int.MAX_VALUE
                }
                if (overflowDefault != 0) {
                    overflowMode = 1
                }
            }
            composerImpl.t()
            val letterSpacing = u6.f_2.f1(0)
            val alignment = j3.i_2(align)
            // Slots are moved into the callee's order. textAlign (0x1c00) shifted left by 18
            // becomes 0x70000000, the alignment argument. In the second word, overflow (0x70000)
            // goes to 0x70, maxLines (0xe000) to 0x1c00 and style (0x70) to 0x380000. 0xc00000
            // gives letterSpacing a fixed slot value.
            val shifted = dirty shr 3
            l8_2.b(
                text, resolvedModifier, 0L, 0L, null, null, null, letterSpacing, null, alignment, 0L,
                overflowMode, false, lines, 0, null, style, composerImpl,
                0xc00000 or (dirty and 0xe) or (shifted and 0x70) or ((dirty shl 18) and 0x70000000),
                ((dirty shr 12) and 0x70) or (shifted and 0x1c00) or ((dirty shl 15) and 0x380000),
                54652
            )
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = { nextComposer: l_2, _: Int ->
                drawText(
                    text, style, resolvedModifier, align, lines, overflowMode, nextComposer,
                    changed or 1, defaults
                )
            }
        }
    }

    /** Maps a rotation in degrees to its quarter-turn index. */
    @JvmStatic
    fun degreesToSurfaceRotation(rotation: Int): Int {
        // Only these four exact values are accepted. -90 or 360 throw.
        return when (rotation) {
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> throw IllegalArgumentException("Invalid rotation: $rotation")
        }
    }

    /**
     * Resolves [attribute] in the theme of [context] and throws when the theme does not set it.
     */
    @JvmStatic
    fun resolveThemeAttributeOrThrow(context: Context, attribute: Int, componentName: String?): TypedValue {
        val value = resolveThemeAttribute(attribute, context)
        // getResourceName throws Resources.NotFoundException when the attribute id is unknown, so
        // that error replaces this message.
        if (value == null) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attribute)
                )
            )
        }
        return value
    }

    @JvmStatic
    fun drawAnnotatedText(
        text: y2.f_2,
        style: f0_2,
        modifier: w1.m_2?,
        textAlign: Int,
        maxLines: Int,
        overflow: Int,
        composer: l_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as p_2
        composerImpl.U(-1364954374)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.g(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(style)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var resolvedModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(textAlign)) 2048 else 1024)
        }
        val maxLinesDefault = defaults and 0x10
        if (maxLinesDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.e(maxLines)) 16384 else 8192)
        }
        val overflowDefault = defaults and 0x20
        if (overflowDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.e(overflow)) 131072 else 65536)
        }
        var align = textAlign
        var lines = maxLines
        var overflowMode = overflow
        if ((0x5b6db and dirty) == 74898 && composerImpl.A()) {
            composerImpl.O()
        } else {
            composerImpl.Q()
            if ((changed and 1) != 0 && !composerImpl.z()) {
                composerImpl.O()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = j_2
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                    align = 5
                }
                if (maxLinesDefault != 0) {
                    lines = Int.MAX_VALUE
                }
                if (overflowDefault != 0) {
                    overflowMode = 1
                }
            }
            composerImpl.t()
            val alignment = j3.i_2(align)
            // Same mapping as drawText, except style moves into 0x1c00000 of the second word,
            // because this callee takes one more argument before style.
            val shifted = dirty shr 3
            val shiftedLeft = dirty shl 18
            l8_2.c(
                text, resolvedModifier, 0L, 0L, null, null, null, 0L, null, alignment, 0L,
                overflowMode, false, lines, 0, null, null, style, composerImpl,
                (dirty and 0xe) or (shifted and 0x70) or (shiftedLeft and 0x70000000),
                ((dirty shr 12) and 0x70) or (shifted and 0x1c00) or (shiftedLeft and 0x1c00000),
                120316
            )
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = { nextComposer: l_2, _: Int ->
                drawAnnotatedText(
                    text, style, resolvedModifier, align, lines, overflowMode, nextComposer,
                    changed or 1, defaults
                )
            }
        }
    }

    @JvmStatic
    fun wrap(source: t.a_2): y.m_2 {
        return y.m_2(source)
    }

    @JvmStatic
    fun View.setOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
        // Later setTag calls with the same id replace this owner.
        setTag(com.unity3d.ads.R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
    }

    @JvmStatic
    fun provideCompositionLocal(
        value: k1.t1_2,
        content: Function2<l_2, Int, Unit>,
        composer: l_2,
        changed: Int,
    ) {
        val composerImpl = composer as p_2
        composerImpl.U(-1350970552)
        val parentScope = composerImpl.o()
        com.brabedor.datatransferapp.filesharing.R(201, k1.q_2.b)
        val stored = composerImpl.J()
        // The sentinel means nothing is stored yet, so previous is null.
        val previous: o3_2? = if (stored == v00.a_2.m) null else stored as o3_2
        val local = value.a as k1.x_2
        val newState = local.a(previous, value.b)
        // != uses equals, so an equal new state is not written back.
        val stateChanged = newState != previous
        if (stateChanged) {
            composerImpl.e0(newState)
        }
        val providers: p1_2
        val invalid: Boolean
        // With O set, providers are always rebuilt from parentScope and invalid is false.
        if (composerImpl.O) {
            providers = (parentScope as s1.s_2).c(local, newState)
            composerImpl.I = true
            invalid = false
        } else {
            val reader = composerImpl.F
            val current = reader.b(reader.g, reader.b) as p1_2
            providers = if (!composerImpl.A() || stateChanged) {
                // A value with c false keeps a provider already in parentScope. A value with c
                // true always replaces it.
                if (!value.c) {
                    // A value that may not override keeps the one already provided.
                    if (parentScope.containsKey(local)) {
                        current
                    } else {
                        (parentScope as s1.s_2).c(local, newState)
                    }
                } else {
                    (parentScope as s1.s_2).c(local, newState)
                }
            } else {
                current
            }
            // Providers count as changed only by identity or when x is set.
            invalid = composerImpl.x || current !== providers
        }
        if (invalid && !composerImpl.O) {
            composerImpl.H(providers)
        }
        // The old v is pushed before content and popped after it. Nested calls therefore restore
        // it in order for their siblings.
        val previousInvalid = if (composerImpl.v) 1 else 0
        val invalidStack = composerImpl.w
        invalidStack.b(previousInvalid)
        composerImpl.v = invalid
        composerImpl.J = providers
        composerImpl.P(202, k1.q_2.c, providers, 0)
        // The content slot (0x70) moves to the first slot. For example changed 0x20 becomes 0x4.
        content.invoke(composerImpl, (changed shr 3) and 0xe)
        composerImpl.s(false)
        composerImpl.s(false)
        composerImpl.v = invalidStack.a() != 0
        // J is cleared once content has run.
        composerImpl.J = null
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = { nextComposer: l_2, _: Int ->
                provideCompositionLocal(value, content, nextComposer, changed or 1)
            }
        }
    }
}
