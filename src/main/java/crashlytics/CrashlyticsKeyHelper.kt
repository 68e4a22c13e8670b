package crashlytics

/**
 * The app's Crashlytics custom-key helper, bound once in the singleton component (ServiceFactory
 * id 36). Nothing in the app reads a key through it yet, so it holds no members.
 */
class CrashlyticsKeyHelper
