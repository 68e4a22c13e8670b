/*
 * Stateless AddCategoryEvent implementation that callers reach through the shared INSTANCE field.
 */
package app.addcategory;

public final class EmptyListener implements AddCategoryEvent {
    public static final EmptyListener INSTANCE = new EmptyListener();
}
