/*
 * Parses an XML color resource into either a gradient Shader or a selector ColorStateList, and
 * tracks the selector's current color as drawable states change. For other modes the same three
 * fields are reused: a chain of stack trace trimmers with a length limit, a growable stack of
 * serial descriptors and element indices rendered as a JSON-style path, and a lexer position with
 * its message. inflate builds the color form, and isStateful and updateState act only on it.
 * toString gives a special result only for the path and message modes.
 */
package app.taskqueue

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import androidx.compose.ui.platform.c3_2
import app.attrs.TypedArrayHelper
import app.capture.CaptureStateSource
import app.colorres.ColorStateListInflaterCompat
import app.descriptor.SerialDescriptor
import app.descriptor.StructureKind
import app.gradient.GradientStops
import app.jsonpath.PathMarkers
import app.lexer.Lexer
import app.styleable.GradientStyleables
import app.tracelimit.LengthLimitTrimmer
import app.trimming.StackTraceTrimmer
import java.io.IOException
import java.util.ArrayList
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Shared holder whose fields mean different things per [mode]: a shader or color state list with
 * its current color, a stack trace trimmer chain, a path stack, or a message with its position.
 */
class ComplexColor : StackTraceTrimmer {
    /**
     * Decides what shader, colorStateList and color hold. The code here only treats 4, 6 and 7
     * specially, plus the constructors' own values.
     */
    @JvmField
    val mode: Int

    /**
     * Holds a Shader in the gradient form, the trimmer array in mode 4, the descriptor stack in
     * mode 6, and the lexer input in mode 7.
     */
    @JvmField
    var shader: Any? = null

    /**
     * Holds the ColorStateList, the final LengthLimitTrimmer, the IntArray of element indices, or
     * the message, depending on mode.
     */
    @JvmField
    var colorStateList: Any? = null

    /**
     * Holds the current color, the trace length limit in mode 4, the index of the deepest stack
     * entry in mode 6 (-1 when empty), or the absolute lexer position in mode 7.
     */
    @JvmField
    var color = 0

    constructor(shader: Any?, colorStateList: Any?, color: Int, mode: Int) {
        this.mode = mode
        this.shader = shader
        this.colorStateList = colorStateList
        this.color = color
    }

    constructor(lexer: Lexer, message: String) {
        mode = 7
        // The position is the lexer's offset plus its local position; for example, offset 10 and
        // position 3 gives 13.
        color = lexer.offset + lexer.position
        shader = lexer.currentInput()
        colorStateList = message
    }

    constructor(lexer: Lexer, format: String, args: Array<Any?>) {
        mode = 7
        color = lexer.offset + lexer.position
        shader = lexer.currentInput()
        // String.format uses the default locale, so numbers inside the message may be formatted by
        // locale.
        colorStateList = String.format(format, *args)
    }

    constructor(trimmers: Array<StackTraceTrimmer>) {
        mode = 4
        // 1024 serves both as the threshold in trim and as the cap of the final trimmer.
        color = 1024
        shader = trimmers
        colorStateList = LengthLimitTrimmer(1024, 1)
    }

    constructor(source: CaptureStateSource) {
        mode = 0
        shader = Any()
        colorStateList = source
        color = 0
    }

    constructor(mode: Int) {
        this.mode = mode
        // Modes other than 6 start with the platform alert icon id in color.
        if (mode != 6) {
            color = android.R.drawable.ic_dialog_alert
            shader = ""
            colorStateList = ""
        } else {
            // The stack starts with 8 slots; -1 marks an index not yet chosen, and color -1 means
            // an empty stack, so getPath then yields just "$".
            shader = arrayOfNulls<Any>(8)
            colorStateList = IntArray(8) { -1 }
            color = -1
        }
    }

    constructor(value: c3_2) {
        mode = 1
        shader = value
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace at or under the limit is returned untouched; for example, 900 elements against
        // 1024.
        if (elements.size <= color) {
            return elements
        }
        val trimmers = shader as Array<StackTraceTrimmer>
        var trimmed = elements
        // Trimmers are tried in order, and the loop stops at the first result that fits. Since
        // each one trims the original trace, only the last result reached counts: if the first
        // gives 2000 elements and the second gives 800, the 800 are returned.
        for (trimmer in trimmers) {
            if (trimmed.size <= color) {
                break
            }
            // each trimmer starts again from the untrimmed trace
            trimmed = trimmer.trim(elements)
        }
        // If no trimmer got under the limit, the last result is cut by LengthLimitTrimmer. With an
        // empty trimmer array, the original trace is cut instead.
        return if (trimmed.size > color) (colorStateList as LengthLimitTrimmer).trim(trimmed) else trimmed
    }

    fun getPath(): String = buildString {
        append("\$")
        // Walks entries 0 through color inclusive, which is why color must be the index of the
        // deepest entry and not a count.
        for (i in 0 until color + 1) {
            val entry = (shader as Array<Any?>)[i]
            if (entry is SerialDescriptor) {
                // A list entry adds its index in brackets only once one is set; index 2 gives
                // "[2]".
                if (entry.kind == StructureKind.LIST) {
                    if ((colorStateList as IntArray)[i] != -1) {
                        append("[")
                        append((colorStateList as IntArray)[i])
                        append("]")
                    }
                } else {
                    // Other descriptors treat the index as an element position and append that
                    // element's name, skipping negative indices, so a path can read "$.items[2]".
                    val index = (colorStateList as IntArray)[i]
                    if (index >= 0) {
                        append(".")
                        append(entry.getElementName(index))
                    }
                }
            } else if (entry !== PathMarkers.SKIPPED) {
                append("['")
                append(entry)
                append("']")
            }
        }
    }

    /**
     * True only for the selector form, meaning there is no shader and the state list reports
     * itself stateful. The gradient form is never stateful.
     */
    val isStateful: Boolean
        get() = (shader as Shader?) == null && (colorStateList as ColorStateList?) != null &&
            (colorStateList as ColorStateList).isStateful

    fun updateState(stateSet: IntArray?): Boolean {
        if (isStateful) {
            val stateList = colorStateList as ColorStateList
            // Falls back to the list's default color when no state in stateSet matches.
            val newColor: Int = stateList.getColorForState(stateSet, stateList.getDefaultColor())
            // Returns true only when the resolved color actually changed; an unchanged color
            // returns false.
            if (newColor != color) {
                color = newColor
                return true
            }
        }
        return false
    }

    /**
     * The new size is twice color; for example, color 7 with all 8 slots full gives 14. Existing
     * entries are kept, and the added slots are null in the stack and 0, not -1, in the index
     * array.
     */
    fun grow() {
        val newSize = color * 2
        shader = (shader as Array<Any?>).copyOf(newSize)
        colorStateList = (colorStateList as IntArray).copyOf(newSize)
    }

    override fun toString(): String {
        return when (mode) {
            6 -> getPath()
            // Renders as "<input>: message", with the input text from the lexer and the message.
            7 -> "<" + (shader as String?) + ">: " + (colorStateList as String?)
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(resources: Resources, resId: Int, theme: Resources.Theme?): ComplexColor {
            val parser: XmlResourceParser = resources.getXml(resId)
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var type: Int
            // Skips the XML prolog, whitespace and comments until the first start tag or the end
            // of the document.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) {
                // Seek parser to start tag.
            }
            // Reached when the document holds no element at all.
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name: String = parser.getName()
            return when (name) {
                "gradient" -> {
                    val tagName: String = parser.getName()
                    if (tagName != "gradient") {
                        throw XmlPullParserException(
                            parser.getPositionDescription().toString() +
                                    ": invalid gradient color tag " + tagName
                        )
                    }
                    // The numeric arguments are positions in the GRADIENT_COLOR styleable. The
                    // array is recycled before the item children are read, which use their own
                    // array.
                    val array: TypedArray =
                        TypedArrayHelper.obtainAttributes(resources, theme, attrs, GradientStyleables.GRADIENT_COLOR)
                    val startX = TypedArrayHelper.getNamedFloat(array, parser, "startX", 8, 0.0f)
                    val startY = TypedArrayHelper.getNamedFloat(array, parser, "startY", 9, 0.0f)
                    val endX = TypedArrayHelper.getNamedFloat(array, parser, "endX", 10, 0.0f)
                    val endY = TypedArrayHelper.getNamedFloat(array, parser, "endY", 11, 0.0f)
                    val centerX = TypedArrayHelper.getNamedFloat(array, parser, "centerX", 3, 0.0f)
                    val centerY = TypedArrayHelper.getNamedFloat(array, parser, "centerY", 4, 0.0f)
                    val gradientType = TypedArrayHelper.getNamedInt(array, parser, "type", 2, 0)
                    // Colors left out of the XML count as 0, not as a styleable default.
                    val startColor =
                        if (!TypedArrayHelper.hasAttribute(parser, "startColor")) 0 else array.getColor(0, 0)
                    // Whether centerColor is present decides between the three-stop and the
                    // two-stop fallback below.
                    val hasCenterColor = TypedArrayHelper.hasAttribute(parser, "centerColor")
                    val centerColor =
                        if (!TypedArrayHelper.hasAttribute(parser, "centerColor")) 0 else array.getColor(7, 0)
                    val endColor =
                        if (!TypedArrayHelper.hasAttribute(parser, "endColor")) 0 else array.getColor(1, 0)
                    val tileMode = TypedArrayHelper.getNamedInt(array, parser, "tileMode", 6, 0)
                    val gradientRadius = TypedArrayHelper.getNamedFloat(array, parser, "gradientRadius", 5, 0.0f)
                    array.recycle()

                    // Collect the <item> children of the gradient tag.
                    val innerDepth = parser.getDepth() + 1
                    val offsets = ArrayList<Float>(20)
                    val colors = ArrayList<Int>(20)
                    while (true) {
                        val next = parser.next()
                        if (next == XmlPullParser.END_DOCUMENT) {
                            break
                        }
                        val depth = parser.getDepth()
                        if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                            break
                        }
                        // Only direct children named item are read; deeper or differently named
                        // elements pass through unused.
                        if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName() == "item") {
                            val itemArray: TypedArray = TypedArrayHelper.obtainAttributes(
                                resources, theme, attrs, GradientStyleables.GRADIENT_COLOR_ITEM
                            )
                            val hasColor = itemArray.hasValue(0)
                            val hasOffset = itemArray.hasValue(1)
                            // Each item must give both a color and an offset, or parsing fails
                            // with the parser position in the message.
                            if (!hasColor || !hasOffset) {
                                throw XmlPullParserException(
                                    parser.getPositionDescription().toString() +
                                            ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                                )
                            }
                            val color = itemArray.getColor(0, 0)
                            val offset = itemArray.getFloat(1, 0.0f)
                            itemArray.recycle()
                            colors.add(color)
                            offsets.add(offset)
                        }
                    }
                    // Any item children replace startColor, centerColor and endColor entirely;
                    // those apply only when no item was found.
                    var stops: GradientStops? = if (colors.size > 0) GradientStops(colors, offsets) else null
                    if (stops == null) {
                        stops = if (hasCenterColor) {
                            GradientStops(startColor, centerColor, endColor)
                        } else {
                            GradientStops(startColor, endColor)
                        }
                    }
                    val shader: Shader
                    // Type 1 builds a radial gradient and type 2 a sweep gradient. Type 0, the
                    // default, and any other value build a linear gradient.
                    if (gradientType != 1) {
                        if (gradientType != 2) {
                            shader = LinearGradient(
                                startX, startY, endX, endY, stops.colors as IntArray, stops.offsets as FloatArray?,
                                when (tileMode) {
                                    1 -> Shader.TileMode.REPEAT
                                    2 -> Shader.TileMode.MIRROR
                                    else -> Shader.TileMode.CLAMP
                                }
                            )
                        } else {
                            shader = SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray?)
                        }
                    } else {
                        // The radius defaults to 0, so a radial gradient without a positive
                        // gradientRadius is rejected.
                        if (gradientRadius <= 0.0f) {
                            throw XmlPullParserException(
                                "<gradient> tag requires 'gradientRadius' attribute with radial type"
                            )
                        }
                        shader = RadialGradient(
                            centerX, centerY, gradientRadius, stops.colors as IntArray, stops.offsets as FloatArray?,
                            when (tileMode) {
                                1 -> Shader.TileMode.REPEAT
                                2 -> Shader.TileMode.MIRROR
                                else -> Shader.TileMode.CLAMP
                            }
                        )
                    }
                    // The gradient form carries a shader, no state list and color 0, so isStateful
                    // stays false and updateState never changes it.
                    ComplexColor(shader, null, 0, 2)
                }

                "selector" -> {
                    val stateList: ColorStateList = ColorStateListInflaterCompat.createFromXmlInner(
                        resources,
                        parser, attrs, theme
                    )
                    // The selector starts at its default color until updateState resolves a color
                    // for a real state set.
                    ComplexColor(null, stateList, stateList.getDefaultColor(), 2)
                }

                else -> throw XmlPullParserException(
                    parser.getPositionDescription().toString() +
                            ": unsupported complex color tag " + name
                )
            }
        }
    }
}
