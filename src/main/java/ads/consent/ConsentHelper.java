/*
 * Declares consent operations: a consent-info flow, two status checks, and loading and showing a
 * form for an activity.
 */
package ads.consent;

import android.app.Activity;

import kotlinx.coroutines.flow.Flow;

public interface ConsentHelper {

    Flow getConsentInfo();

    boolean canRequestAds();

    boolean isPrivacyOptionsRequired();

    void loadConsentForm(Activity activity);

    void showConsentForm(Activity activity);
}
