/*
 * Room shared statement for bookmark_item whose variant picks the SQL: 0 updates name, link and
 * category_id for one id, and any other value deletes by id.
 */
package app.bookmarks.data;

import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BookmarkUpdateOrDeleteQuery extends SharedSQLiteStatement {

    public final int variant;

    public BookmarkUpdateOrDeleteQuery(final BookmarksDatabase database, final int index) {
        super(database);
        this.variant = index;
    }

    @Override
    public String createQuery() {
        // For variant 0 the placeholders are 1 name, 2 link, 3 category_id and 4 id; the delete
        // has only id at 1.
        switch (this.variant) {
            case 0:
                return "UPDATE bookmark_item SET name = ?, link = ?, category_id = ? WHERE id = ?";
            default:
                return "DELETE FROM bookmark_item WHERE id = ?";
        }
    }
}
