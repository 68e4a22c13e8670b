/*
 * Restarts a ResourceMissingActivity composable: kind 0 re-runs ResourceMissingContent and any
 * other kind re-runs Description.
 */
package app.missing

import androidx.compose.runtime.Composer
import com.zalrozo.beam.dashboard.activities.resource_missing.ResourceMissingActivity
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import recompose.updateChangedFlags
/** Calls the activity's content or description composable again with updated change flags */
class ResourceMissingContentLambda(
    val activity: ResourceMissingActivity,
    val changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Both branches pass the stored changed flags, with bit 0 set, through updateChangedFlags; the
     * id argument does not affect the call.
     */
    override fun invoke(composer: Composer, id: Int) {
        when (kind) {
            0 -> activity.ResourceMissingContent(composer, updateChangedFlags(changed or 1))
            else -> activity.Description(composer, updateChangedFlags(changed or 1))
        }
    }
}
