package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The font resource [fontRes] as a typeface, or null when it can't be loaded. */
fun loadTypeface(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)
