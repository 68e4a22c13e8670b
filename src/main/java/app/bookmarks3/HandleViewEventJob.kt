/*
 * Navigates to the Direction carried by each NavigateEvent it receives. Because this is a when
 * statement with a single branch, any other ViewEvent is ignored.
 */
package app.bookmarks3

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

class HandleViewEventJob(
    private val navController: DestinationsNavigator
) : suspend (ViewEvent) -> Unit {
    override suspend fun invoke(viewEvent: ViewEvent) {
        when (viewEvent) {
            is NavigateEvent -> {
                // Throws if the destination is null or not an Direction.
                val navTarget = viewEvent.destination as Direction
                navController.navigate(navTarget)
            }
        }
    }
}
