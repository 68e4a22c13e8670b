package navigation

/**
 * What a destination's content is composed in: its back stack entry and the navigation around it.
 */
interface NavContentScope
