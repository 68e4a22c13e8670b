package mapping

/** The KDT mapper that the capability packet handler is handed (none of its members is called yet). */
class EventLogger
