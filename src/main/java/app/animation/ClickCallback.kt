package app.animation

import android.view.View

/**
 * What a click runs once SafeClickListener lets it through.
 */
fun interface ClickCallback {
    operator fun invoke(view: View)
}
