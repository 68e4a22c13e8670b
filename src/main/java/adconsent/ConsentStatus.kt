package adconsent

/** Whether the user's consent for ads was collected, as the ad networks' consent results report it. */
enum class ConsentStatus {
    COLLECTED,
    NOT_COLLECTED,
}
