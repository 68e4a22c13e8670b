package analytics

// Names this package's callers import that are declared in another package.

typealias AdAnalyticsEvent = app.core.MultiTypeWrapper

// The logger that the screens' events are tracked through.
typealias AnalyticsLogger = EventLogger

// The screens' event tracking (trackEvent over a logger): ScreenComposables' members.
typealias EventTracking = app.ui.shared.ScreenComposables

// The analytics logger that the DI hands the media list's view model (AppComponent's AnalyticsEventLogger).
typealias AnalyticsEventLogger = EventLogger
