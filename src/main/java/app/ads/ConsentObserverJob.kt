/*
 * Each execute call writes the consent result it was built with to the manager's log.
 */
package app.ads

import consent.ConsentResult

/**
 * Logs consent state changes.
 */
class ConsentObserverJob(
    private val consentManager: ConsentManager,
    private val consentState: ConsentResult
) {
    fun execute() {
        consentManager.log("observeConsent $consentState")
    }
}
