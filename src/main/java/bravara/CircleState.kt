package bravara

/** The circle around a trial timeline card's image: the current day's is active. */
enum class CircleState {
    ACTIVE,
    INACTIVE,
}
