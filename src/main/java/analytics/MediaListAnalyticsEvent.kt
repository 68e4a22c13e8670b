package analytics

/**
 * What the media list screen logs (MediaListVM.logEvent): each event under its name in lower case.
 */
enum class MediaListAnalyticsEvent {
    INITIAL_LOAD,
    SORT_BY_DATE_CLICKED,
    SORT_BY_SIZE_CLICKED,
    RETRY_CLICKED,
    CONFIRM_WHILE_ANALYZING,
    SELECT_ALL_CLICKED,
    NO_ARG_EVENT,
}
