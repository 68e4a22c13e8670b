package feedback

/** The bookmarks' consent screen's Continue. */
object ProblemHandledEvent : consent.ConsentScreenEvent
