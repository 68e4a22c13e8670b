/*
 * Takes a consent result and hands CoroutineLaunch.I a LogObservationLambda whose text is
 * "observeConsent" followed by that result.
 */
package adinit

import ads.consent2.ConsentResult
import z8.CoroutineLaunch

internal class ObserveConsentLambda(
    private val owner: AdNetworkInitializer,
) {
    operator fun invoke(value: ConsentResult) {
        CoroutineLaunch.I(
            LogObservationLambda(
                owner,
                "observeConsent $value",
            )
        )
    }
}
