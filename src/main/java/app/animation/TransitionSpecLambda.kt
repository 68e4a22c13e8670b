package app.animation

import androidx.compose.animation.b_2
import ui.color.ScreenComposables
import kotlin.jvm.internal.Lambda

/**
 * The incoming content combines two transitions that share tween arguments 220 and 90. The
 * outgoing content uses tween arguments 90 and 0.
 */
class TransitionSpecLambda : Lambda<Any?>(1), Function1<ContentTransitionScope, Any?> {
    override fun invoke(scope: ContentTransitionScope): Any? {
        return ScreenComposables.togetherWith(
            b_2.c(ScreenComposables.tween(220, 90, null, 4), 2).plus(
                b_2.e(ScreenComposables.tween(220, 90, null, 4))
            ),
            b_2.d(ScreenComposables.tween(90, 0, null, 6), 2)
        )
    }

    /**
     * The lambda keeps no state, so a single instance is shared.
     */
    companion object {
        @JvmField
        val INSTANCE: TransitionSpecLambda = TransitionSpecLambda()
    }
}
