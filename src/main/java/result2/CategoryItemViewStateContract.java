package result2;

/**
 * A bookmarks list screen's state that holds the search text typed on it.
 */
public interface CategoryItemViewStateContract {
    String getSearchQuery();
}
