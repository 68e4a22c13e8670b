package app.content

/**
 * The share history's content mapper, as the share view models (CommonHistoryViewModel) keep it;
 * the members that map history entries are not named by any caller in the build yet.
 */
open class BaseContentMapper

/** The content mapper that the DI builds for the share home and history view models. */
class ContentMapper : BaseContentMapper()
