package app.di

/**
 * The app component's configuration module: the environment the build is made for and the backend
 * keys held in the app's secrets (this build holds none, so requests carry no key).
 */
class ConfigurationSource(
    val environment: ContentSlot = ContentSlot(),
    val apiKey: () -> Any? = { null },
    val authorizationKey: () -> Any? = { null },
)
