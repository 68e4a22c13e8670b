package consent

/** What the bookmarks' consent screen sends its view model (its buttons). */
interface ConsentScreenEvent

typealias ConsentUiState = app.consent.state.ConsentUiState
