/*
 * Read-only contract for an entry exposing a title, a count and a level.
 */
package app.menu.items;

public interface ListHeader {
    String getTitle();
    int getCount();
    int getLevel();
}
