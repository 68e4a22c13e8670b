/*
 * Turns the dismissal of a UMP consent form into a form result emitted on the consent manager's
 * events flow. Kind 0 emits it directly, while any other kind first logs the current consent
 * status and privacy-options requirement.
 */
package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

internal class ConsentFormListener(
    private val consentManager: ConsentManager,
    private val kind: Int
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        when (kind) {
            0 -> consentManager.events.tryEmit(consentManager.toFormResult(formError))
            else -> {
                val consentState = consentManager.consentInformation.consentStatus
                val isPrivacyOptionsRequired = consentManager.consentInformation.privacyOptionsRequirementStatus
                consentManager.log("requestConsentInfoUpdate loadAndShowConsentFormIfRequired formError $formError consentState = $consentState $isPrivacyOptionsRequired")
                consentManager.events.tryEmit(consentManager.toFormResult(formError))
            }
        }
    }
}
