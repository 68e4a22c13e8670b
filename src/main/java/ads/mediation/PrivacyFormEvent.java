/*
 * Three shared instances stand for accept-all, reject-all and open-settings; with no equals
 * override, they are told apart only by identity.
 */
package ads.mediation;

public final class PrivacyFormEvent implements PrivacyFormAction {
    public static final PrivacyFormEvent acceptAll = new PrivacyFormEvent();
    public static final PrivacyFormEvent rejectAll = new PrivacyFormEvent();
    public static final PrivacyFormEvent openSettings = new PrivacyFormEvent();
}
