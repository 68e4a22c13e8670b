/*
 * Builds the nested composable lambdas for the resource-missing screen. The default kind wraps
 * ThemedContent around a kind 1 lambda, which places a kind 0 lambda inside a Surface, and kind 0
 * calls the activity's ResourceMissingContent. Each level registers the next through
 * composableLambda with its own fixed key, so calls flow from the outermost theme to the innermost
 * content.
 */
package app.missing

import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composer
import com.zalrozo.beam.dashboard.activities.resource_missing.ResourceMissingActivity
import composables.ComposableLambdas
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import material.Surface
import theme.ThemedContent

/** Screen lambdas: the content itself, the content inside a Surface, and the Surface inside the theme */
class ResourceMissingScreenLambda(
    val activity: ResourceMissingActivity,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, composer2: Int) {
        when (kind) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. Only a result of 2 (for example flags 2
                // or 6) allows skipping, so flags 3 always recompose; the same test guards the
                // other two kinds.
                if ((composer2 and 0xb) == 2) {
                    val skippable = composer as Composer
                    if (skippable.skipping) {
                        skippable.skipToGroupEnd()
                        return
                    }
                }
                // ResourceMissingContent gets a fixed flag value of 8 rather than flags derived
                // from composer2.
                activity.ResourceMissingContent(composer, 8)
            }
            1 -> {
                if ((composer2 and 0xb) == 2) {
                    val skippable = composer as Composer
                    if (skippable.skipping) {
                        skippable.skipToGroupEnd()
                        return
                    }
                }
                Surface(
                    e_2.c, null, 0L, 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.composableLambda(composer, 2230795, ResourceMissingScreenLambda(activity, 0)),
                    composer, 12582918, 126
                )
            }
            else -> {
                if ((composer2 and 0xb) == 2) {
                    val skippable = composer as Composer
                    if (skippable.skipping) {
                        skippable.skipToGroupEnd()
                        return
                    }
                }
                ThemedContent(
                    ComposableLambdas.composableLambda(composer, -774357178, ResourceMissingScreenLambda(activity, 1)),
                    composer,
                    6
                )
            }
        }
    }
}
