package adnetwork

import ad.AdNetwork
import adapter.AdNetworkAdapter
import adinit.AdInitializer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The adapters of the initialised ad networks, and the error flows for requests that no adapter
 * could take (one undelivered error each; the newest wins).
 */
class AdNetworkManager(val adapters: Map<AdNetwork, AdNetworkAdapter>) : AdInitializer {
    val interstitialErrors =
        MutableSharedFlow<Any?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val rewardedErrors =
        MutableSharedFlow<Any?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
