package app.core.model

/**
 * Environment the app's configuration was built for.
 */
class ContentSlot
