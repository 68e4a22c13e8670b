package ads.mediation

/**
 * One-shot event that the splash view model sends to its activity.
 */
interface PrivacyFormAction
