package z2

import android.text.InputFilter
import android.widget.TextView

/** A text view's input limits. */
object InputFilters {
    @JvmStatic fun limitLength(view: TextView, max: Int) { view.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max)) }
    @JvmStatic fun apply(view: TextView, max: Int) = limitLength(view, max)
}
