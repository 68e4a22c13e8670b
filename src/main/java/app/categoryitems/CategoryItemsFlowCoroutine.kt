/*
 * Suspending wrapper whose single step asks the given ItemActions to load.
 */
package app.categoryitems

import app.flow2.ItemActions

class CategoryItemsFlowCoroutine constructor(
    private val dataLoader: ItemActions,
) {
    suspend operator fun invoke() {
        dataLoader.load()
    }
}
