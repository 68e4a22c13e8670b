package app.ui.helpers

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.l1_2
import app.divider.DividerStyle
import app.compose.lambda.PopupScreenProvider
import app.dispatch.o_2
import app.dispatch.p0_2
import c2.u_2
import k1.l_2
import k1.p_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.roundToInt
import app.dispatch4.h1_2
import p2.x0_2
import app.ui.layout.a1_2
import app.share.ui.n0_2
import w1.j_2
import y2.f0_2

abstract class UiHelpers {

    companion object {
        /**
         * Volatile so a handler set on one thread is seen by readers on others.
         */
        @Volatile
        @JvmField
        var handler: Handler? = null

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var defaultInstance: v00.a_2

        @JvmStatic
        fun startSharing(
            scope: sy.i0_2,
            context: CoroutineContext,
            upstream: vy.i_2,
            shared: vy.i1_2,
            started: vy.c2_2,
            initialValue: Any?
        ): sy.p2_2 {
            // Every started value other than vy.u1_2.b starts UNDISPATCHED.
            val start: sy.l0_2 = if (started == vy.u1_2.b) sy.l0_2.DEFAULT else sy.l0_2.UNDISPATCHED
            val block = vy.e1(started, upstream, shared, initialValue, null)
            val newContext = sy.a0_2.b(scope, context)
            val job: sy.p2_2 = if (start.isLazy) sy.i2_2(newContext, block) else sy.p2_2(newContext, true)
            // The job is both receiver and completion of the block and is started before it is
            // returned.
            start.invoke(block, job, job)
            return job
        }

        @JvmStatic
        fun resolve(layout: p0_2, boundary: c1.r_2): c1.q_2 {
            // Both handles are snapped with the same crossed flag so they stay consistent with one
            // another.
            val crossed = layout.a() == c1.i_2.CROSSED
            val info = layout.c
            return c1.q_2(
                snapAnchor(info, crossed, true, boundary),
                snapAnchor(info, crossed, false, boundary),
                crossed
            )
        }

        @JvmStatic
        fun interleave(first: String, second: String): String {
            // second must be as long as first or one shorter; e.g. "ace" and "bd" give "abcde".
            val lengthDelta = first.length - second.length
            if (lengthDelta < 0 || lengthDelta > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (index in 0 until first.length) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun calculateFieldHeight(
            textFieldHeight: Int,
            labelHeight: Int,
            leadingHeight: Int,
            trailingHeight: Int,
            prefixHeight: Int,
            suffixHeight: Int,
            placeholderHeight: Int,
            supportingHeight: Int,
            animationProgress: Float,
            constraints: Long,
            density: Float,
            padding: a1_2
        ): Int {
            val hasLabel = labelHeight > 0
            val topPadding = padding.d()
            val verticalPadding = (padding.b() + topPadding) * density
            // With a label, padding is blended by animationProgress between twice i1.u2_2.b
            // (scaled by density) and the vertical padding; without one, the vertical padding is
            // used as is.
            val actualPadding = if (hasLabel) {
                xu.c_2.D(i1.u2_2.b * 2 * density, verticalPadding, animationProgress)
            } else {
                verticalPadding
            }
            val middleHeight = maxOf(
                textFieldHeight,
                placeholderHeight,
                prefixHeight,
                suffixHeight,
                xu.c_2.E(animationProgress, labelHeight, 0)
            )
            val height = actualPadding + xu.c_2.E(animationProgress, 0, labelHeight) + middleHeight
            // Leading and trailing heights compete with the content height, supporting height is
            // added below all of them, and the result never falls below k3.a_2.i(constraints).
            return Math.max(
                k3.a_2.i(constraints),
                Math.max(leadingHeight, Math.max(trailingHeight, height.roundToInt())) + supportingHeight
            )
        }

        @JvmStatic
        fun navigateTo(navigator: xw.d_2, destination: wh.f_2) {
            val route = destination.a.a()
            // When destination.b is set, navigator.a.x() runs before navigating to the route.
            if (destination.b) {
                (navigator as xw.c_2).a.x()
            }
            (navigator as xw.c_2).a(route, false, rm.h_2.s)
        }

        @JvmStatic
        fun cursorRect(
            density: p2.l0_2,
            offset: Int,
            transformedText: e3.g0_2,
            layoutResult: y2.d0_2?,
            rtl: Boolean,
            textFieldWidth: Int
        ): b2.d_2 {
            // With no layout result the cursor is placed from b2.d_2.e.
            val rect = if (layoutResult != null) {
                layoutResult.c(transformedText.b.m(offset))
            } else {
                b2.d_2.e
            }
            val thickness = density.D(a1.v1_2.b)
            val left = rect.a
            // In RTL the bar is mirrored across the field width; e.g. width 100, left 10,
            // thickness 2 gives 88..90, while LTR gives 10..12. Top and bottom come from the text
            // rect unchanged.
            val start = if (rtl) textFieldWidth - left - thickness else left
            val end = if (rtl) textFieldWidth - left else thickness + left
            return b2.d_2(start, rect.b, end, rect.d)
        }

        @JvmStatic
        fun navigateBack(resultNavigator: yw.d_2) {
            (resultNavigator as yw.h_2).a.w()
        }

        /**
         * Picks the anchor for the moving handle: a word anchor when anchor.c is not 1L or the
         * handle changed line, the exact offset when the selection shrinks, and otherwise a word
         * anchor only if the previous anchor sat on an end of its word range. An unchanged offset
         * keeps the previous anchor.
         */
        @JvmStatic
        fun adjustAnchor(layout: p0_2, info: o_2, previous: c1.p_2): c1.p_2 {
            var anchor = previous
            val isStartHandle = layout.a
            val currentOffset = if (isStartHandle) info.a else info.b
            val mode = LazyThreadSafetyMode.NONE
            // NONE-mode lazies compute the line lookup and the word anchor at most once, and only
            // on branches that read them; they are not meant to cross threads.
            val currentLine = lazy(mode, ja.p_2(info, currentOffset, 7))
            val endOffset = info.b
            val startOffset = info.a
            val otherOffset = if (isStartHandle) endOffset else startOffset
            val wordAnchor = lazy(mode, c1.t_2(info, currentOffset, otherOffset, layout, currentLine))
            if (anchor.c != 1L) {
                anchor = wordAnchor.value as c1.p_2
            } else {
                val previousOffset = info.c
                if (currentOffset != previousOffset) {
                    val textLayout = info.d
                    val previousLine = textLayout.g(previousOffset)
                    if ((currentLine.value as Number).toInt() != previousLine) {
                        anchor = wordAnchor.value as c1.p_2
                    } else {
                        val anchorOffset = anchor.b
                        val wordBoundary = textLayout.o(anchorOffset)
                        // Equal offsets count as COLLAPSED, which takes the same direction rule as
                        // NOT_CROSSED below.
                        val crossStatus = if (startOffset < endOffset) {
                            c1.i_2.NOT_CROSSED
                        } else if (startOffset > endOffset) {
                            c1.i_2.CROSSED
                        } else {
                            c1.i_2.COLLAPSED
                        }
                        // The selection is not growing in the handle's direction
                        val shrinking = previousOffset != -1 && (currentOffset == previousOffset ||
                            if (isStartHandle xor (crossStatus == c1.i_2.CROSSED)) {
                                currentOffset >= previousOffset
                            } else {
                                currentOffset <= previousOffset
                            })
                        if (shrinking) {
                            anchor = info.a(currentOffset)
                        } else if (anchorOffset != (wordBoundary shr 32).toInt() &&
                            anchorOffset != y2.e0_2.c(wordBoundary)
                        ) {
                            anchor = info.a(currentOffset)
                        } else {
                            anchor = wordAnchor.value as c1.p_2
                        }
                    }
                }
            }
            return anchor
        }

        @JvmStatic
        fun navigateBackWithResult(resultNavigator: yw.d_2, result: Any?) {
            val navigator = resultNavigator as yw.h_2
            val previousEntry: androidx.navigation.o_2? = navigator.a.n()
            // Result and the false canceled flag go into the previous entry's saved state before
            // popping; with no previous entry or no saved state the screen still pops, with no
            // result.
            if (previousEntry != null) {
                val savedState: l1_2? = previousEntry.b()
                if (savedState != null) {
                    val canceledKey = navigator.c
                    savedState.e(false, canceledKey)
                    savedState.e(result, navigator.b)
                }
            }
            navigateBack(navigator)
        }

        @JvmStatic
        fun snapAnchor(info: o_2, crossed: Boolean, isStartHandle: Boolean, boundary: c1.r_2): c1.p_2 {
            val offset = if (isStartHandle) info.a else info.b
            val kind = boundary.a
            val textLayout = info.d
            val range: Long
            // Kind 0 builds the range from the raw text via y.d_2.E/D; every other kind asks the
            // layout for textLayout.o(offset).
            when (kind) {
                0 -> {
                    val text: String = textLayout.a.a.b
                    range = b0.h_2.g(y.d_2.E(offset, text), y.d_2.D(offset, text))
                }
                else -> range = textLayout.o(offset)
            }
            // The range is packed into a Long: the upper 32 bits hold one end, y2.e0_2.c reads the
            // other. An uncrossed start handle takes the upper half and an uncrossed end handle
            // the y2.e0_2.c half; crossing swaps them.
            val snapped = if (crossed xor isStartHandle) {
                (range shr 32).toInt()
            } else {
                y2.e0_2.c(range)
            }
            return info.a(snapped)
        }

        @JvmStatic
        fun requireNotEmpty(value: String?) {
            // Both null and "" are rejected.
            if (value == null || value.length == 0) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        @JvmStatic
        fun requireNotEmpty(value: String?, message: String?) {
            if (value == null || value.length == 0) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun bindButton(
            button: AppCompatButton,
            text: String?,
            colorRes: Int,
            background: Drawable,
            onClick: (View) -> Unit
        ) {
            // Clearing the listener keeps a hidden button from firing an earlier handler; non-null
            // text does not change visibility.
            if (text == null) {
                button.visibility = View.GONE
                button.setOnClickListener(null)
            } else {
                button.text = text
                button.setTextColor(z3.l_2.getColor(button.context, colorRes))
                button.background = background
                at.g_2.r0(button, onClick)
            }
        }

        @JvmStatic
        fun requireNotNullArgument(value: Any?) {
            if (value == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        @JvmStatic
        fun dividerImage(style: DividerStyle?, composer: l_2, changed: Int) {
            val impl = composer as p_2
            impl.U(-1338554931)
            // 4 marks style as changed and 2 as unchanged; an unchanged style lets the group be
            // skipped.
            val dirty = if ((changed and 0xe) == 0) (if (impl.g(style)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && impl.A()) {
                impl.O()
            } else {
                // A null style draws nothing but still registers the restart lambda before
                // returning.
                if (style == null) {
                    val scope = impl.u()
                    if (scope != null) {
                        scope.d = ki.b_2(style, changed, 0)
                    }
                    return
                }
                y8.b_2.u(null, b0.h_2.J(style.a, impl), wd.a_2.Y0(style.b, impl), 0, impl, 3072, 1)
            }
            val scope = impl.u()
            if (scope != null) {
                scope.d = ki.b_2(style, changed, 1)
            }
        }

        @JvmStatic
        fun setRoundedBackground(view: View, radius: Float, style: PopupScreenProvider?, color: Int?, mask: Int) {
            // Mask bits 2 and 4 force style and color to null regardless of the passed values.
            val resolvedStyle = if ((mask and 2) != 0) null else style
            val resolvedColor = if ((mask and 4) != 0) null else color
            view.background = createRoundedDrawable(view.context, radius, resolvedStyle, resolvedColor)
        }

        @JvmStatic
        fun centeredOffset(center: Boolean, space: Int, fallback: Int, placeable: x0_2): Int {
            var offset = fallback
            if (center) {
                // Rounds half of the leftover space, e.g. space 100 and placeable.c 31 give 35;
                // the result is negative when placeable.c exceeds space.
                offset = ((1 + 0.0f) * ((space - placeable.c) / 2.0f)).roundToInt()
            }
            return offset
        }

        @JvmStatic
        fun annotatedText(
            text: y2.f_2,
            modifier: w1.m_2?,
            style: f0_2?,
            onTextLayout: Function1<*, *>?,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            inlineContent: Map<Any?, Any?>?,
            color: u_2?,
            composer: l_2,
            changed: Int,
            defaultMask: Int
        ) {
            val impl = composer as p_2
            impl.U(-1064305212)
            // Each parameter has its own bit slot in dirty. A defaulted parameter is marked
            // without comparison; otherwise the composer compares it with the stored value and
            // marks 4-style "changed" or 2-style "same".
            var dirty: Int = if ((defaultMask and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (impl.g(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaultMask and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.g(modifier)) 32 else 16)
            }
            val styleDefault = defaultMask and 4
            if (styleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.g(style)) 256 else 128)
            }
            val onTextLayoutDefault = defaultMask and 8
            if (onTextLayoutDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.i(onTextLayout)) 2048 else 1024)
            }
            val overflowDefault = defaultMask and 0x10
            if (overflowDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.e(overflow)) 16384 else 8192)
            }
            val softWrapDefault = defaultMask and 0x20
            if (softWrapDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (impl.h(softWrap)) 131072 else 65536)
            }
            val maxLinesDefault = defaultMask and 0x40
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (impl.e(maxLines)) 1048576 else 524288)
            }
            val minLinesDefault = defaultMask and 0x80
            if (minLinesDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (impl.e(minLines)) 8388608 else 4194304)
            }
            val inlineContentDefault = defaultMask and 0x100
            if (inlineContentDefault != 0) {
                dirty = dirty or 0x2000000
            }
            val colorDefault = defaultMask and 0x200
            val dirtyAll = if (colorDefault != 0) dirty or 0x10000000 else dirty
            val resolvedModifier: w1.m_2?
            val resolvedStyle: f0_2?
            val resolvedOnTextLayout: Function1<*, *>?
            val resolvedInlineContent: Map<Any?, Any?>?
            val resolvedColor: u_2?
            var resolvedOverflow = overflow
            var resolvedSoftWrap = softWrap
            var resolvedMaxLines = maxLines
            var resolvedMinLines = minLines
            // Skips only when inline content and color were both left at their defaults, the
            // masked dirty bits equal 306783378 and impl.A() allows it; a skipped call reports the
            // values as passed, not the resolved defaults.
            if ((defaultMask and 0x300) == 768 && (dirtyAll and 0x5b6db6db) == 306783378 && impl.A()) {
                impl.O()
                resolvedModifier = modifier
                resolvedStyle = style
                resolvedOnTextLayout = onTextLayout
                resolvedInlineContent = inlineContent
                resolvedColor = color
            } else {
                // Defaults: modifier j_2.b, style f0_2.d, no layout callback, overflow 1, soft
                // wrap on, unlimited max lines, one min line, empty inline content, no color.
                resolvedModifier = if (modifierDefault != 0) j_2 else modifier
                resolvedStyle = if (styleDefault != 0) f0_2.Default else style
                resolvedOnTextLayout = if (onTextLayoutDefault != 0) null else onTextLayout
                if (overflowDefault != 0) {
                    resolvedOverflow = 1
                }
                if (softWrapDefault != 0) {
                    resolvedSoftWrap = true
                }
                if (maxLinesDefault != 0) {
                    resolvedMaxLines = Integer.MAX_VALUE
                }
                if (minLinesDefault != 0) {
                    resolvedMinLines = 1
                }
                resolvedInlineContent = if (inlineContentDefault != 0) emptyMap() else inlineContent
                resolvedColor = if (colorDefault != 0) null else color
                wd.a_2.h2(resolvedMinLines, resolvedMaxLines)
                a0.a_2.z(impl.l(c1.n0_2.a))
                impl.T(959242739)
                impl.s(false)
                val textLength = text.b.length
                val annotations = text.f
                // Whether any annotation in the text range marks inline content
                var hasInlineContent = false
                // With no annotations, or none tagged as inline content and overlapping [0, text
                // length), the text takes the single-node path below.
                if (annotations != null) {
                    for (index in 0 until annotations.size) {
                        val range = annotations[index] as y2.e_2
                        if (range.a is String &&
                            "androidx.compose.foundation.text.inlineContent" == range.d &&
                            y2.g_2.c(0, textLength, range.b, range.c)
                        ) {
                            hasInlineContent = true
                            break
                        }
                    }
                }
                val applier = impl.a
                if (!hasInlineContent) {
                    impl.T(959243362)
                    val textModifier = annotatedTextModifier(
                        androidx.compose.ui.graphics.a_2.m(
                            resolvedModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false, 131071
                        ),
                        text,
                        resolvedStyle,
                        resolvedOnTextLayout,
                        resolvedOverflow,
                        resolvedSoftWrap,
                        resolvedMaxLines,
                        resolvedMinLines,
                        impl.l(androidx.compose.ui.platform.s1_2.h) as d3.r_2,
                        null,
                        null,
                        resolvedColor
                    )
                    val measurePolicy = a1.t0_2.a
                    impl.T(544976794)
                    val keyHash = impl.P
                    val materialized = n0_2.R0(impl, textModifier)
                    val localMap = impl.o()
                    val nodeFactory: i1.a3_2 = r2.h_2.b
                    impl.T(1405779621)
                    // Any other applier type aborts with NullPointerException before a node is
                    // emitted.
                    if (applier !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    impl.W()
                    // While inserting, a new node is created from the factory; on recomposition
                    // the existing node is reused.
                    if (impl.O) {
                        impl.n(h1_2(3, nodeFactory))
                    } else {
                        impl.h0()
                    }
                    n0_2.f1(impl, measurePolicy, r2.h_2.e)
                    n0_2.f1(impl, localMap, r2.h_2.d)
                    n0_2.f1(impl, materialized, r2.h_2.c)
                    val setKeyHash: i1.w_2 = r2.h_2.f
                    // The key hash is written only on insertion or when the stored one differs,
                    // avoiding a redundant write each recomposition.
                    if (impl.O || impl.J() != keyHash) {
                        a0.a_2.v(keyHash, impl, keyHash, setKeyHash)
                    }
                    a0.a_2.B(impl, true, false, false, false)
                } else {
                    impl.T(959244221)
                    val contents: Pair<*, *>
                    if (resolvedInlineContent == null || resolvedInlineContent.isEmpty()) {
                        contents = a1.f_2.a
                    } else {
                        val ranges = text.a(0, text.b.length, "androidx.compose.foundation.text.inlineContent")
                        val placeholderList = ArrayList<Any?>()
                        val composableList = ArrayList<Any?>()
                        for (index in 0 until ranges.size) {
                            a0.a_2.z(resolvedInlineContent[(ranges[index] as y2.e_2).a])
                        }
                        contents = Pair(placeholderList, composableList)
                    }
                    val placeholders = contents.component1() as List<*>
                    val inlineComposables = contents.component2() as List<*>
                    impl.T(-492369756)
                    // The layout result state is remembered once per slot; v00.a_2.m marks a slot
                    // that has never been filled.
                    var remembered = impl.J()
                    val emptySlot: cs.e_2 = v00.a_2.m
                    if (remembered === emptySlot) {
                        remembered = b0.h_2.e0(null)
                        impl.e0(remembered)
                    }
                    impl.s(false)
                    val layoutResultState = remembered as k1.h1_2
                    val graphicsModifier = androidx.compose.ui.graphics.a_2.m(
                        resolvedModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false, 131071
                    )
                    val layoutDirection = impl.l(androidx.compose.ui.platform.s1_2.h) as d3.r_2
                    impl.T(-1870483601)
                    val stateChanged = impl.g(layoutResultState)
                    var placeholderCallback = impl.J()
                    // The placeholder callback is rebuilt only when the layout state object
                    // changes or the slot is empty, so the modifier sees a stable lambda
                    // otherwise.
                    if (stateChanged || placeholderCallback === emptySlot) {
                        placeholderCallback = a1.k_2(layoutResultState, 0)
                        impl.e0(placeholderCallback)
                    }
                    val onPlaceholderLayout = placeholderCallback as Function1<*, *>
                    impl.s(false)
                    val textModifier = annotatedTextModifier(
                        graphicsModifier,
                        text,
                        resolvedStyle,
                        resolvedOnTextLayout,
                        resolvedOverflow,
                        resolvedSoftWrap,
                        resolvedMaxLines,
                        resolvedMinLines,
                        layoutDirection,
                        placeholders,
                        onPlaceholderLayout,
                        resolvedColor
                    )
                    impl.T(-1870483406)
                    val stateChangedAgain = impl.g(layoutResultState)
                    var resultProvider = impl.J()
                    if (stateChangedAgain || resultProvider === emptySlot) {
                        resultProvider = a1.l_2(layoutResultState, 0)
                        impl.e0(resultProvider)
                    }
                    val layoutResultProvider = resultProvider as Function0<*>
                    impl.s(false)
                    // Measurement reads the latest text layout through the remembered provider,
                    // not a captured value.
                    val measurePolicy = m0.a0_2(layoutResultProvider, 1)
                    impl.T(-1323940314)
                    val keyHash = impl.P
                    val localMap = impl.o()
                    val nodeFactory: i1.a3_2 = r2.h_2.b
                    val skippableContent: s1.p_2 = androidx.compose.ui.layout.a_2.i(textModifier)
                    if (applier !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    impl.W()
                    if (impl.O) {
                        impl.n(nodeFactory)
                    } else {
                        impl.h0()
                    }
                    n0_2.f1(impl, measurePolicy, r2.h_2.e)
                    n0_2.f1(impl, localMap, r2.h_2.d)
                    val setKeyHash: i1.w_2 = r2.h_2.f
                    if (impl.O || impl.J() != keyHash) {
                        a0.a_2.v(keyHash, impl, keyHash, setKeyHash)
                    }
                    a0.a_2.w(0, skippableContent, k1.l2_2(impl), impl, 2058660585)
                    // Inline composables are emitted as children of the text node, passing on the
                    // text's change bits with 0x40.
                    a1.f_2.a(text, inlineComposables, impl, (dirtyAll and 0xe) or 0x40)
                    impl.s(false)
                    impl.s(true)
                    impl.s(false)
                    impl.s(false)
                }
            }
            // The restart lambda captures resolved values but the original changed and
            // defaultMask, so a restart re-applies the same defaults.
            val scope = impl.u()
            if (scope != null) {
                scope.d = a1.m_2(
                    text,
                    resolvedModifier,
                    resolvedStyle,
                    resolvedOnTextLayout,
                    resolvedOverflow,
                    resolvedSoftWrap,
                    resolvedMaxLines,
                    resolvedMinLines,
                    resolvedInlineContent,
                    resolvedColor,
                    changed,
                    defaultMask
                )
            }
        }

        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun delegateCall(target: xk.d0_2, first: Any?, second: Any?, continuation: ContinuationImpl): Any? {
            val impl = target as xk.j_2
            // The fourth argument is always true from this entry point.
            return xk.j_2.a(impl, first, second, true, continuation)
        }
    }
}
