package events

/** The bookmarks' consent screen's Skip. */
object DontHaveAccountEvent : consent.ConsentScreenEvent
