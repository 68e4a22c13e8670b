package processingevents

import app.toggles.ToggleOption

/** What the contacts cleaner's processing screen sends its view model besides the processing action. */
sealed class ProcessingEvent : ToggleOption {
    /** The user pressed back while the contacts are processed. */
    object BackPressed : ProcessingEvent()
}
