/*
 * Suspends while the shared controller animates to the stored value. A newer animation started on
 * the same controller cancels this one.
 */
package app.ui.screens3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class SetValueCoroutine(
    private val controller: Animatable<Float, AnimationVector1D>,
    private val value: Float
) {
    suspend fun run() {
        controller.animateTo(value)
    }
}
