/*
 * Adapts a plain (Composer, Int) content function to the four-argument slot that takes a
 * SubcomposeAsyncImageScope and an AsyncImagePainter.State, neither of which it reads.
 * AsyncImageSized passes kind 0 and AsyncImage passes kind 1, and both branches run the same
 * steps.
 */
package app.tutorial

import androidx.compose.runtime.Composer
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class SubcomposeContentLambda(
    private val content: Function2<Composer, Int, Unit>,
    private val kind: Int,
) : Lambda<Unit>(4), Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // When changed masked with 0x281 equals 128 and the composer is skipping, the
                // group is skipped; otherwise content runs with changed 0.
                if ((changed and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                content(composer, 0)
            }
            else -> {
                if ((changed and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                content(composer, 0)
            }
        }
    }
}
