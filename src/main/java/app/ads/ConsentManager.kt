/*
 * Wraps the User Messaging Platform consent API and reports each outcome as a ConsentResult tagged
 * AdNetwork.MAX on one shared flow. showConsentForm either emits Collected at once when privacy
 * options are not required, or chains the consent info update, the form load and the form display.
 * Each failure or dismissal along that chain is mapped through toFormResult. loadConsentForm opens
 * the privacy options form and emits only when it fails. Callers read the results through
 * getConsentInfo.
 */
package app.ads

import android.content.Context
import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import ad.AdNetwork
import ads.consent.ConsentHelper
import consent.Collected
import consent.ConsentResult
import consent.Error
import consent.FormError2
import consent.NotCollected
import logging.AppLogger
import kotlinx.coroutines.flow.onSubscription

class ConsentManager(
    context: Context,
    val appLogger: AppLogger
) : ConsentHelper {

    /**
     * Fetched once at construction; every status check below reads this object's current values.
     */
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    // Keeps at most one pending result; older ones are dropped
    val events = kotlinx.coroutines.flow.MutableSharedFlow<ConsentResult>(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST)

    override fun showConsentForm(activity: Activity) {
        val canRequestAds = canRequestAds()
        log("collectConsent called $canRequestAds consentInformation.consentStatus = " + consentInformation.consentStatus)

        val isPrivacyOptionsNotRequired =
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
        log("isPrivacyOptionsNotRequired $isPrivacyOptionsNotRequired")

        // Only NOT_REQUIRED skips the network round trip; REQUIRED and UNKNOWN both go through the
        // update. This matches isPrivacyOptionsRequired, which counts UNKNOWN as required.
        if (isPrivacyOptionsNotRequired) {
            events.tryEmit(Collected(AdNetwork.MAX))
        } else {
            consentInformation.requestConsentInfoUpdate(
                activity,
                ConsentRequestParameters.Builder().build(),
                {
                    UserMessagingPlatform.loadConsentForm(
                        activity,
                        { form ->
                            log("loadConsentForm() called")
                            // On dismissal the error is null when the form closed normally, so
                            // toFormResult decides between Collected and NotCollected from
                            // canRequestAds.
                            form.show(activity) {
                                events.tryEmit(toFormResult(it))
                            }
                        },
                        {
                            // The form failed to load, so it is never shown.
                            events.tryEmit(toFormResult(it))
                        }
                    )
                },
                {
                    // The info update failed, so no form is loaded.
                    events.tryEmit(toFormResult(it))
                }
            )
        }
    }

    override fun loadConsentForm(activity: Activity) {
        log("showPrivacyOptionsForm activity = $activity")

        UserMessagingPlatform.showPrivacyOptionsForm(
            activity
        ) { formError: FormError? ->
            if (formError != null) {
                // Mapped the same way as in toFormResult; a null error emits nothing.
                val error = Error(
                    formError = FormError2(
                        errorCode = formError.errorCode,
                        errorMessage = formError.message
                    ),
                    adNetwork = AdNetwork.MAX
                )
                events.tryEmit(error)
            }
        }
    }

    override fun isPrivacyOptionsRequired(): Boolean {
        val isRequired =
            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                    || consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
        log("isPrivacyOptionsRequired $isRequired")
        return isRequired
    }

    override fun canRequestAds(): Boolean {
        val result = consentInformation.canRequestAds()
        log("canRequestAds() $result")
        return result
    }

    /**
     * Logs once for each new collector, which sees only results emitted after it subscribed.
     */
    override fun getConsentInfo(): kotlinx.coroutines.flow.Flow<ConsentResult> =
        events.onSubscription { log("consentInfo subscribed") }

    fun log(message: String) {
        appLogger.log(message)
    }

    /**
     * For example, a null error with canRequestAds true gives Collected(MAX), and a null error
     * with it false gives NotCollected(MAX); any error gives Error carrying its code and message.
     */
    fun toFormResult(error: FormError?): ConsentResult {
        return if (error != null) {
            Error(
                formError = FormError2(
                    errorCode = error.errorCode,
                    errorMessage = error.message
                ),
                adNetwork = AdNetwork.MAX
            )
        } else if (canRequestAds()) {
            Collected(AdNetwork.MAX)
        } else {
            NotCollected(AdNetwork.MAX)
        }
    }
}
