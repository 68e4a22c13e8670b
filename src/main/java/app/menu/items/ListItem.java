/*
 * Read-only contract with the same title, count and level getters as ListHeader.
 */
package app.menu.items;

public interface ListItem {
    String getTitle();
    int getCount();
    int getLevel();
}
