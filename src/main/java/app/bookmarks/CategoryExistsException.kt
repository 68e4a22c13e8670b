package app.bookmarks

/**
 * Thrown when a category is added under a [name] that a stored category already has; [id] is
 * that stored category's id.
 */
class CategoryExistsException(val name: String, val id: String) :
    IllegalStateException("A category named \"$name\" already exists (id $id)")
