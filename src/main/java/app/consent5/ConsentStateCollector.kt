/*
 * Hands the consent view model's event flow to collectEvents, paired with a
 * ConsentNavigationCollector bound to the given controller and activity.
 */
package app.consent5

import android.app.Activity
import androidx.navigation.NavController as x_2
import app.flow.collectEvents
import com.zalrozo.beam.clone.presentation.consent.ConsentViewModel

internal class ConsentStateCollector(
    private val viewModel: ConsentViewModel,
    private val navController: x_2,
    private val activity: Activity,
) {
    suspend fun collect() {
        collectEvents(viewModel.eventFlow, ConsentNavigationCollector(navController, activity))
    }
}
