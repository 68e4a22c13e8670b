/*
 * Delegates to the manager's reloadApplications from a suspending context.
 */
package app.selection

suspend fun SpaceRefreshCalculation(manager: CapabilityViewModel) {
    manager.reloadApplications()
}
