/*
 * Gives an item an int icon and a title, on top of BookmarkRepository.
 */
package app.home.model;

public interface IconTitleItem extends BookmarkRepository {

    int getIcon();

    String getTitle();
}
