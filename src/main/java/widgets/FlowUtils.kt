package widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/** The one-time-code fields of the sign-in and pairing screens. Colours are packed Compose colours. */
object FlowUtils {

    /**
     * One box of a row of code boxes: the character of [text] at [index], or nothing once the text
     * is shorter, in a [size]-dp square. [colorA] is the character's colour, [colorB] the border of
     * a box, [colorC] the border of the box that the next typed character goes into; [style], when
     * given, colours the character as its text field would when focused.
     */
    @Composable
    fun OtpField(
        state: RowScope,
        index: Int,
        text: String,
        size: Float = 40f,
        colorA: Long,
        colorB: Long,
        colorC: Long,
        style: TextFieldColors? = null,
    ) {
        val character = text.getOrNull(index)?.toString() ?: ""
        val border = if (index == text.length) colorC else colorB
        with(state) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(size.dp)
                    .border(1.dp, Color(border.toULong()), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = character, color = style?.focusedTextColor ?: Color(colorA.toULong()))
            }
        }
    }

    /**
     * The text field that takes the code: at most [maxLength] characters (a longer edit is
     * refused), on a [backgroundColor] box with a [borderColor] border of [cornerRadius] dp;
     * [onValueChange] gets each accepted edit.
     */
    @Composable
    fun OtpFieldWrapped(
        modifier: Modifier,
        text: String,
        enabled: Boolean,
        textColor: Long,
        backgroundColor: Long,
        borderColor: Long,
        maxLength: Int,
        cornerRadius: Float,
        onValueChange: (String) -> Unit,
    ) {
        val shape = RoundedCornerShape(cornerRadius.dp)
        BasicTextField(
            value = text,
            onValueChange = { if (it.length <= maxLength) onValueChange(it) },
            modifier = modifier
                .background(Color(backgroundColor.toULong()), shape)
                .border(1.dp, Color(borderColor.toULong()), shape)
                .padding(12.dp),
            enabled = enabled,
            textStyle = TextStyle(color = Color(textColor.toULong())),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
    }
}
