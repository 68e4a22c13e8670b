package app.text

import android.graphics.Typeface
import android.os.Build
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import ui.text.TypefaceSpan2

/** Builds the typeface spans of the subscription screens' button texts. */
object SpanFactory {
    /**
     * The platform TypefaceSpan(Typeface) constructor needs API 28, so TypefaceSpan2 covers older
     * releases.
     */
    fun createTypefaceSpan(typeface: Typeface): MetricAffectingSpan =
        if (Build.VERSION.SDK_INT >= 28) TypefaceSpan(typeface)
        else TypefaceSpan2(typeface)
}
