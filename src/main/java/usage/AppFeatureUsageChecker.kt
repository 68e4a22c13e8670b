package usage

/** Checks which of the app's features the user has used (the profile and backup screens hold one). */
interface AppFeatureUsageChecker
