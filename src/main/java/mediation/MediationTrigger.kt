package mediation

/** What counts towards an ad's threshold, as the remote configuration names it ([key]): time or actions. */
enum class MediationTrigger(val key: String) {
    TIME("time"),
    ACTION("action"),
}
