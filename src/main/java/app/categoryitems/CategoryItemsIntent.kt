package app.categoryitems

/**
 * What the category items screen's user does.
 */
interface CategoryItemsIntent
