package navigation

/** Where the profile sends the user after signing in. */
enum class Destination { HOME }
