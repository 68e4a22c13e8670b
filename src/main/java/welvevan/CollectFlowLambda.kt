/*
 * Collects the subscription repository's purchase results into a purchase-handling
 * ConsentStatusCollector until that flow ends.
 */
package welvevan

import kotlinx.coroutines.CoroutineScope

class CollectFlowLambda(private val owner: AdManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val purchases = owner.subscriptionRepository.purchaseResults()
        purchases.collect(ConsentStatusCollector(owner, 1))
    }
}
