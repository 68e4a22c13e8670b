package app.backup.scan

import androidx.navigation.NavArgumentBuilder
import app.ads2.LoadStatus
import app.ads2.SpeedTestState
import com.zalrozo.beam.resources.model.AppType
import dialog.state.DialogEvent
import dialog.state.PermissionSettingsEvent

// MultiPurposeLambda's speed test state and navigation-argument variants, moved unchanged (with
// their branches of invoke) so that the lambda's call-log, id and file variants, which the clone's
// SMS and call-log senders use, compile: SpeedTestState's fields and the nav types stand nowhere. Nothing in the build uses these
// variants. Not in the build (not-in-build.txt); it goes back once it compiles.
internal class MultiPurposeLambdaPending(private val variant: Int) {
    fun invoke(p1: Any?): Any? = when (variant) {
        13, 14, 15, 16 -> {
            defineNavArgs(p1 as NavArgumentBuilder)
            Unit
        }
        19, 20, 21, 22, 23, 24, 25 -> updateFilter(p1 as SpeedTestState)
        else -> null
    }

    // Each variant changes only its own fields; all others keep their current values.
    private fun updateFilter(state: SpeedTestState): SpeedTestState = when (variant) {
        19 -> state.copy(speedTestScreenState = false)

        20 -> state.copy(speedTestScreenState = true)

        21 -> state.copy(hasServerInfo = true)

        22 -> state.copy(
            speedTestError = 0f,
            finalPing = null,
        )

        // Variants 23 and 25 take the else branch below and both mark progress as finished with no
        // final ping.
        24 -> state.copy(progressData = LoadStatus.IN_PROGRESS)

        else -> state.copy(
            finalPing = null,
            progressData = LoadStatus.FINISHED,
        )
    }

    /**
     * Variant 14 allows null and defaults to it. Variant 15 defaults to AppType.NETWORK. Variant
     * 16 takes the else branch.
     */
    private fun defineNavArgs(builder: NavArgumentBuilder) {
        when (variant) {
            13 -> {
                builder.type = PermissionSettingsEvent.ARGUMENT_NAV_TYPE
            }

            14 -> {
                builder.type = PermissionSettingsEvent.ARGUMENT_NAV_TYPE
                builder.nullable = true
                builder.defaultValue = null
            }

            15 -> {
                builder.type = PermissionSettingsEvent.APP_TYPE_NAV_TYPE
                builder.defaultValue = AppType.NETWORK
            }

            else -> {
                builder.type = DialogEvent.NAV_TYPE
            }
        }
    }

}
