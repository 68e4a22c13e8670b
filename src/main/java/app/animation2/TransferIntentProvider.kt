package app.animation2

import android.content.Intent
import app.navigation.LaunchIntent
import app.navigation.UiEvent
import app.install.TransferRoute
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity

/**
 * kind selects the start route. 0 requires owner to be the send tap (ContextEventA) and opens the
 * source route; any other value requires the receive tap (ContextEventB).
 */
class TransferIntentProvider(private val owner: Interpolator2, private val kind: Int) : () -> UiEvent {

    fun createRoute(): UiEvent {
        if (kind == 0) {
            // If kind and owner's type disagree, this cast throws ClassCastException.
            val context = (owner as ContextEventA).context
            val intent = Intent(context, CloneTransferActivity::class.java)
                .putExtra("transfer_start_route_name", TransferRoute.SOURCE)
            return LaunchIntent(intent)
        } else {
            val context = (owner as ContextEventB).context
            val intent = Intent(context, CloneTransferActivity::class.java)
                .putExtra("transfer_start_route_name", TransferRoute.CHOOSE_NETWORK)
            return LaunchIntent(intent)
        }
    }

    override fun invoke(): UiEvent = createRoute()
}
