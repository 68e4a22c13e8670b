package intents

// Names this package's callers import that are declared in another package.

/** The media group screen's intent builder, as the DI builds it. */
typealias IntentBuilder = app.database.MediaFileHelper

/** The media list screen's intent builder, as the DI builds it (the same as the media group screen's). */
typealias ContentSlot = app.database.MediaFileHelper
