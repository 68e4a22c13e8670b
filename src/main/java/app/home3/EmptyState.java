/*
 * Single shared instance of this ResultState subclass.
 */
package app.home3;

public final class EmptyState extends ResultState {

    public static final EmptyState INSTANCE = new EmptyState();
}
