package ads.consent;

import com.zalrozo.beam.dashboard.activities.splash.SplashActivity;

import vy.i_2;

/**
 * Consent checks and form display, driven from the splash activity screen.
 */
public interface ConsentHelper {

    i_2 getConsentInfo();

    boolean canRequestAds();

    boolean isPrivacyOptionsRequired();

    void loadConsentForm(SplashActivity activity);

    void showConsentForm(SplashActivity activity);
}
