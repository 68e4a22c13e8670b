/*
 * Curried builder for a PIN view: the first call fixes enabled state, background, sizes, initial
 * text and a change callback, and returns a function that builds the configured PinView for a
 * given Context.
 */
package app.dialog

import android.content.Context
import android.text.InputType
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.brabedor.datatransferapp.filesharing.R
import com.chaos.view.PinView
/**
 * [PinView] factory for the custom PIN code view.
 * It creates a six-digit numeric PinView with some specific attributes.
 */
val PinViewFactory = { isEnabled: Boolean, background: Int, textIndicatorWidth: Float, textIndicatorHeight: Float, textPadding: Float, text: String, onDone: (String) -> Unit ->
    { context: Context ->
        PinView(context, null).apply {
            setLineColor(ContextCompat.getColor(context, R.color.white_color))
            if (isEnabled) {
                setItemBackground(ContextCompat.getDrawable(context, background))
            }

            lineWidth = 0
            setCursorColor(ContextCompat.getColor(context, R.color.pin_border_color))
            // Float sizes truncate toward zero, so 47.9 gives 47; the next two lines set item
            // width and height.
            cursorWidth = textIndicatorWidth.toInt()
            itemWidth = textIndicatorHeight.toInt()
            itemHeight = textPadding.toInt()
            itemCount = 6
            inputType = InputType.TYPE_CLASS_NUMBER
            this.isEnabled = isEnabled
            isCursorVisible = false
            // The text is set before the listener is attached, so it does not trigger onDone.
            setText(text)

            setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            // Runs on every change, not only when all six digits are filled, and passes the whole
            // current text.
            addTextChangedListener {
                onDone(it.toString())
            }
        }
    }
}
