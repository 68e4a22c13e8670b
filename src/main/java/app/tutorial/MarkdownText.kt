/*
 * Turns [label](target) runs in text into spans drawn in the link color and tagged "URL" with the
 * target, then builds a TextStyle from the other parameters. It passes both, together with a
 * DispatchLambda over the string and the context, to i0_2.r. Dirty bits built from changed and
 * composer.changed let the whole body be skipped when nothing changed. Otherwise defaults are
 * resolved inside a defaults group, and LinkTextLambda is registered to replay the call.
 */
package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.fonts.AppFonts
import app.ui.actions.DispatchLambda
import app.theme4.ColorPalette
import app.ui.compose2.i0_2

/**
 * Parses markdown links with the pattern `[text](url)` and renders them
 * as clickable text in the link color, each link annotated with the "URL" tag.
 */
fun MarkdownText(
    text: String,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    textAlign: FontWeight?,
    textStyle: FontFamily?,
    lineHeight: TextAlign,
    padding: Color,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var color = color
    var fontSize = fontSize
    var lineHeight = lineHeight
    var padding = padding
    composer.startRestartGroup(-543137121)
    // Each parameter owns a 3-bit slot (text 0xe, modifier 0x70, color 0x380, up to the link color
    // at 0x1c00000). A defaulted slot gets its same and changed values together, a slot the caller
    // left at zero gets changed (4, 32, ...) or same (2, 16, ...) from composer.changed, and a
    // slot the caller already filled is kept.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composer.changed(text)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer.changed(modifier)) 32 else 16
    }
    val colorDefault = defaults and 4
    if (colorDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer.changed(color)) 256 else 128
    }
    val fontSizeDefault = defaults and 8
    if (fontSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composer.changed(fontSize)) 2048 else 1024
    }
    val fontWeightDefault = defaults and 0x10
    var resolvedFontWeight = textAlign
    if (fontWeightDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composer.changed(textAlign)) 16384 else 8192
    }
    val fontFamilyDefault = defaults and 0x20
    if (fontFamilyDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composer.changed(textStyle)) 131072 else 65536
    }
    if ((changed and 0x380000) == 0) {
        // A defaulted lineHeight, the TextAlign, is marked same (524288) without calling
        // composer.changed.
        dirty = dirty or if ((defaults and 0x40) == 0 && composer.changed(lineHeight)) 1048576 else 524288
    }
    val linkColorDefault = defaults and 0x80
    if (linkColorDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or if (composer.changed(padding)) 8388608 else 4194304
    }
    val resolvedModifier: Modifier
    val resolvedFontFamily: FontFamily?
    if ((dirty and 0x16db6db) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
        resolvedFontFamily = textStyle
    } else {
        composer.startDefaults()
        // Bit 0, set by LinkTextLambda, keeps the values resolved on the earlier run unless the
        // composer reports its defaults invalid.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            resolvedModifier = modifier
            resolvedFontFamily = textStyle
        } else {
            resolvedModifier = if (modifierDefault != 0) Modifier else modifier
            if (colorDefault != 0) {
                color = ColorPalette.Secondary
            }
            if (fontSizeDefault != 0) {
                fontSize = TextUnit.Unspecified
            }
            if (fontWeightDefault != 0) {
                resolvedFontWeight = FontWeight.h
            }
            resolvedFontFamily = if (fontFamilyDefault != 0) AppFonts.defaultFamily else textStyle
            // A defaulted lineHeight becomes TextAlign.Start, and both here and in the branch
            // above its dirty slot 0x380000 is cleared.
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
                lineHeight = TextAlign.Start
            }
            if (linkColorDefault != 0) {
                padding = Color.f
            }
        }
        composer.endDefaults()
        val context = composer.consume(LocalContext)
        val style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontWeight = resolvedFontWeight,
            fontFamily = resolvedFontFamily,
            textAlign = lineHeight,
        )
        // For "a [b](c) d" this appends "a ", then "b" in the link color with a URL annotation of
        // "c", then " d"; text with no match is appended whole.
        val annotated = buildAnnotatedString {
            // The lazy groups stop at the first ] and the first ), so "[x](y) [z](w)" gives two
            // links. Because . does not match line breaks, a link split across lines stays plain
            // text.
            val regex = Regex("\\[(.*?)\\]\\((.*?)\\)")
            var lastIndex = 0
            for (match in regex.findAll(text)) {
                append(text.substring(lastIndex, match.range.first))
                val linkText = match.groupValues[1]
                val url = match.groupValues[2]
                // The annotation opens before the style and closes after it, so both cover exactly
                // the label text.
                pushStringAnnotation(tag = "URL", annotation = url)
                val styleIndex = pushStyle(SpanStyle(color = padding, fontSize = fontSize))
                try {
                    append(linkText)
                } finally {
                    pop(styleIndex)
                }
                pop()
                // range.last is inclusive, so +1 resumes just past the closing parenthesis.
                lastIndex = match.range.last + 1
            }
            append(text.substring(lastIndex))
        }
        i0_2.r(
            annotated,
            resolvedModifier,
            style,
            false,
            0,
            0,
            null,
            DispatchLambda(24, annotated, context),
            composer,
            dirty and 0x70,
            120,
        )
    }
    composer.endRestartGroup()?.updateScope(
        LinkTextLambda(
            text, resolvedModifier, color, fontSize, resolvedFontWeight, resolvedFontFamily,
            lineHeight, padding, changed, defaults
        )
    )
}
