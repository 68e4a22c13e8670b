package b9

// Names this package's callers import that are declared in another package.

// The ad repository the DI hands out is the ad manager, which implements this interface.
typealias AdRepository = repository.AdRepository

typealias PreferencesStorage = app.types.PreferenceStore

/** Whether a screen's showcase (its first-run hints) was shown, as the selection screens take it. */
class ShowCaseChecker(val storage: app.types.PreferenceStore)
