/*
 * Builds the content transition. New content fades in and scales up from 0.92 over 220 ms after a
 * 90 ms delay, while old content fades out over the first 90 ms, so the exit ends as the entrance
 * starts.
 */
package app.animation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import kotlin.jvm.internal.Lambda

class TransitionSpecLambda : Lambda<Any?>(1), Function1<ContentTransitionScope, Any?> {
    override fun invoke(scope: ContentTransitionScope): Any? {
        return (
            fadeIn(tween(220, 90)).plus(
                scaleIn(tween(220, 90), initialScale = 0.92f)
            )
        ).togetherWith(
            fadeOut(tween(90, 0))
        )
    }

    companion object {
        @JvmField
        val INSTANCE: TransitionSpecLambda = TransitionSpecLambda()
    }
}
