package app.formatting

/**
 * Formats dates for display.
 */
interface DateFormatter2
