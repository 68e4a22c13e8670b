/*
 * Delegates to the owner's loadApplicationList from a suspending context.
 */
package app.selection

suspend fun CapacityContinuation(owner: CapabilityViewModel) {
    owner.loadApplicationList()
}
