package activation

import android.content.Context
import android.text.InputType
import android.util.TypedValue
import androidx.core.widget.addTextChangedListener
import com.chaos.view.PinView

/**
 * The activation PIN's view: [length] cells of [itemWidth] px, their lines [lineWidth] px, the
 * digits [textSize] px; it starts with [text], and each change of its text goes to [onTextChange].
 */
fun createPinView(
    context: Context,
    enabled: Boolean,
    length: Int,
    lineWidth: Float,
    textSize: Float,
    itemWidth: Float,
    text: String,
    onTextChange: (String) -> Unit,
): PinView = PinView(context, null).apply {
    itemCount = length
    this.lineWidth = lineWidth.toInt()
    this.itemWidth = itemWidth.toInt()
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    inputType = InputType.TYPE_CLASS_NUMBER
    isEnabled = enabled
    setText(text)
    addTextChangedListener { onTextChange(it.toString()) }
}
