/*
 * Receives each navigation event from QuickActionFlowCollector. Only NavigateTo events act: their
 * destination is cast to Uri and given to the fragment's NavController. Any other event is
 * ignored.
 */
package quickaction.effects

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.dashboard.ui.quickaction.QuickActionFragment
import navigation.NavigateTo
import navigation.NavigationEvent

/**
 * Navigates to the [Uri] carried by a navigation event.
 */
internal class QuickActionUriCollector(
    private val fragment: QuickActionFragment,
) : suspend (NavigationEvent) -> Unit {

    override suspend fun invoke(event: NavigationEvent) {
        if (event is NavigateTo<*>) {
            val uri = event.destination as Uri
            fragment.findNavController().navigate(uri)
        }
    }
}
