/*
 * Another read-only contract offering title, count and level getters, like ListHeader.
 */
package app.menu.items;

public interface ListRow {
    String getTitle();
    int getCount();
    int getLevel();
}
