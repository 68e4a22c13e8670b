/*
 * Builds one of two composable lambdas, chosen by mode. Mode 0 returns a Modifier whose bounds
 * come from line counts of a text style. Mode 1 shows a composable with a remembered click
 * callback and an enabled flag. The TextStyle constructor sets mode 0 and the Function1
 * constructor sets mode 1, and invoke switches on mode, so state always holds the type that its
 * constructor stored. In mode 0 each derived value (resolved style, font state, one-line height,
 * two-line height) is kept in a composer slot and recomputed only when its keys differ, and each
 * step reads the ones before it.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.s1_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import app.battery.life.DeferredCallbackLambda
import kotlin.jvm.internal.Lambda
import app.launcher.AppTextStyles

/**
 * Invoked with a receiver (a Modifier in mode 0), the Composer, and an Int that invoke converts
 * but never uses.
 */
class GridSpacingLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 when built from a TextStyle and 1 when built from a Function1; invoke treats any value
     * other than 0 as the callback case.
     */
    val mode: Int
    /**
     * Holds the TextStyle in mode 0 and the Function1 in mode 1; invoke casts it back by mode
     * alone.
     */
    val state: Any?
    val startIndex: Int
    val endIndex: Int

    constructor(startIndex: Int, endIndex: Int, state: Function1<*, *>) : super(3) {
        this.mode = 1
        this.state = state
        this.startIndex = startIndex
        this.endIndex = endIndex
    }

    constructor(startIndex: Int, endIndex: Int, state: TextStyle) : super(3) {
        this.mode = 0
        this.startIndex = startIndex
        this.endIndex = endIndex
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel compared by identity with each J read below; a match, like a true from any g
        // call, makes the code compute the value and store it with e0.
        val empty: cs.e_2 = v00.a_2.m
        when (mode) {
            0 -> {
                p1 as Modifier
                val composer = (p2 as Composer) as Composer
                (p3 as Number).toInt()
                composer.T(408240218)
                wd.a_2.h2(startIndex, endIndex)
                var modifier: Modifier = Modifier.Companion
                // With the lowest start (1) and no end (Int.MAX_VALUE) there is nothing to bound,
                // so no text is measured and the plain Modifier is returned.
                if (startIndex == 1 && endIndex == Int.MAX_VALUE) {
                    composer.s(false)
                } else {
                    val density = composer.l(s1_2.e) as k3.b_2
                    val resolver = composer.l(s1_2.h) as d3.r_2
                    val layoutDirection = composer.l(s1_2.k) as k3.l_2
                    val style = state as TextStyle

                    composer.T(511388516)
                    // The keys are joined with or instead of ||, so every g call runs each time
                    // and none is skipped.
                    val styleChanged = composer.g(style) or composer.g(layoutDirection)
                    var currentTestModifier = composer.J()
                    if (styleChanged || currentTestModifier === empty) {
                        currentTestModifier = m6.i0_2.h1(style, layoutDirection)
                        composer.e0(currentTestModifier)
                    }
                    composer.s(false)
                    val resolvedStyle = currentTestModifier as TextStyle

                    composer.T(511388516)
                    val resolverChanged = composer.g(resolver) or composer.g(resolvedStyle)
                    var fontFamilyResolver = composer.J()
                    if (resolverChanged || fontFamilyResolver === empty) {
                        val spanStyle = resolvedStyle.a
                        val fontFamily = spanStyle.f
                        // Null span fields fall back to FontWeight.Normal, 0 and 1 before the
                        // resolver is called; its result is used as a State whose value joins the
                        // height keys below.
                        val fontWeight = spanStyle.c ?: FontWeight.Normal
                        val fontStyle = spanStyle.d?.a ?: 0
                        val fontSynthesis = spanStyle.e?.a ?: 1
                        fontFamilyResolver = (resolver as FontFamily.Resolver).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                        composer.e0(fontFamilyResolver)
                    }
                    composer.s(false)
                    val typeface = fontFamilyResolver as State<*>

                    // Height of a single line of sample text
                    val oneLineKeys = arrayOf<Any?>(density, resolver, style, layoutDirection, typeface.value)
                    composer.T(-568225417)
                    var oneLineChanged = false
                    // All five keys go through g, so a change in density, resolver, style,
                    // direction or resolved typeface re-measures the height.
                    for (i in 0 until 5) {
                        oneLineChanged = oneLineChanged or composer.g(oneLineKeys[i])
                    }
                    var oneLineHeight = composer.J()
                    if (oneLineChanged || oneLineHeight === empty) {
                        // The sample text is measured with a limit of 1, and the value that
                        // IntSize.b yields from it is kept as the one-line height.
                        oneLineHeight = IntSize.b(
                            SampleTextMeasurer.measure(resolvedStyle, density, resolver, SampleTextMeasurer.sampleText, 1),
                        )
                        composer.e0(oneLineHeight)
                    }
                    composer.s(false)
                    val slotTableSize = (oneLineHeight as Number).toInt()

                    // Height of two lines of sample text
                    val twoLineKeys = arrayOf<Any?>(density, resolver, style, layoutDirection, typeface.value)
                    composer.T(-568225417)
                    var twoLineChanged = false
                    for (i in 0 until 5) {
                        twoLineChanged = twoLineChanged or composer.g(twoLineKeys[i])
                    }
                    var twoLineHeight = composer.J()
                    if (twoLineChanged || twoLineHeight === empty) {
                        val text = SampleTextMeasurer.sampleText
                        // Two copies of the sample joined by a newline, measured with a limit of
                        // 2, so the difference from the one-line height is the height that each
                        // added line adds.
                        twoLineHeight = IntSize.b(
                            SampleTextMeasurer.measure(resolvedStyle, density, resolver, text + "\n" + text, 2),
                        )
                        composer.e0(twoLineHeight)
                    }
                    composer.s(false)
                    val contentDescription = (twoLineHeight as Number).toInt()

                    // Per-line increment: a one-line height of 20 px and a two-line height of 36
                    // px give 16.
                    val partialState = contentDescription - slotTableSize

                    val startOffset: Int? = if (startIndex == 1) {
                        null
                    } else {
                        (startIndex - 1) * partialState + slotTableSize
                    }
                    // Int.MAX_VALUE means no upper bound; endIndex 5 with the same numbers gives 4
                    // * 16 + 20 = 84.
                    val endOffset: Int? = if (endIndex == Int.MAX_VALUE) {
                        null
                    } else {
                        (endIndex - 1) * partialState + slotTableSize
                    }
                    // Absent bounds are passed as Float.NaN; present pixel offsets go through
                    // density.R first.
                    modifier = androidx.compose.foundation.layout.e_2.i(
                        modifier,
                        startOffset?.let { density.R(it) } ?: Float.NaN,
                        endOffset?.let { density.R(it) } ?: Float.NaN,
                    )
                    composer.s(false)
                }
                return modifier
            }
            else -> {
                p1 as m0.k0_2
                val composer = (p2 as Composer) as Composer
                (p3 as Number).toInt()
                composer.T(-1542881630)
                val function = state as Function1<*, *>
                // The callback object is rebuilt only when the function or startIndex differs from
                // what the slot saw, so otherwise the same instance is reused.
                val changed = composer.g(function) or composer.e(startIndex)
                var button = composer.J()
                if (changed || button === empty) {
                    button = DeferredCallbackLambda(function, startIndex, 4)
                    composer.e0(button)
                }
                val onClick = button as Function0<*>
                composer.s(false)
                // Enabled only while startIndex is below endIndex, e.g. 2 and 5 enable it while 5
                // and 5 disable it; the style is AppTextStyles.bodyStyle.
                d1.e2_2.a(onClick, null, startIndex < endIndex, null, AppTextStyles.bodyStyle, composer, 24576, 10)
                return Unit
            }
        }
    }
}
