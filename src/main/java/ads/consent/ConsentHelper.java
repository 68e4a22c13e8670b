package ads.consent;

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity;

import kotlinx.coroutines.flow.Flow;

/**
 * Consent checks and form display, driven from the splash activity screen.
 */
public interface ConsentHelper {

    Flow getConsentInfo();

    boolean canRequestAds();

    boolean isPrivacyOptionsRequired();

    void loadConsentForm(SplashActivity activity);

    void showConsentForm(SplashActivity activity);
}
