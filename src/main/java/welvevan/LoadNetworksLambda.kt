/*
 * Merges the consent-info flows of every registered ad adapter and runs each value through
 * ObserveConsentLambda. The results go to a ConsentStatusCollector, which updates the owner's
 * consent status. owner.networkRegistry must be an AdNetworkInitializer or the cast throws.
 */
package welvevan

import adinit.AdNetworkInitializer
import adinit.ObserveConsentLambda
import app.flow2.FlowTransform
import kotlinx.coroutines.CoroutineScope
import util.FlowUtils

class LoadNetworksLambda(private val owner: AdManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val initializer = owner.networkRegistry as AdNetworkInitializer
        // The adapters are read once here, so any adapter added later is not observed by this
        // collection.
        val adapters = initializer.adAdapters.values.toList()
        val flows = adapters.map { it.consentInfo }
        val mergedFlow = FlowUtils.merge(flows)
        val transform = FlowTransform(mergedFlow, 5)
        val consentFlow = FlowUtils.onEach(ObserveConsentLambda(initializer), transform)
        consentFlow.collect(ConsentStatusCollector(owner, 0))
    }
}
