/*
 * Read-only contract for an entry exposing a title and an integer icon value.
 */
package app.menu.items;

public interface ListIcon {
    String getTitle();
    int getIcon();
}
