package app.format

/**
 * A formatter of the app's values for display; it declares no members of its own.
 */
interface DateFormatter
