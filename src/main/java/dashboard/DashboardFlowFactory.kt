package dashboard

import kotlinx.coroutines.flow.Flow

/**
 * Builds the flow of the splash's dashboard state (a DataResource each): the remote configuration
 * combined with the subscription status.
 */
interface DashboardFlowFactory {
    suspend fun buildDashboardFlow(): Flow<Any?>
}
