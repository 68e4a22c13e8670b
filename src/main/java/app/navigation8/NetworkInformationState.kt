/*
 * Holds the displayed network items, an optional dialog composable and the loading flag.
 */
package app.navigation8

import androidx.compose.runtime.Composable
import network.NetworkInformationData

data class NetworkInformationState(
    val networkInformationData: List<NetworkInformationData>,
    val dialogComposable: (@Composable () -> Unit)?,
    val loading: Boolean
)
