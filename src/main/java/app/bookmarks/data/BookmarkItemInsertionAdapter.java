/*
 * Room insertion adapter for bookmark_item whose conflictStrategy picks between INSERT OR ABORT
 * (0) and INSERT OR REPLACE (any other value). Both statements list the same seven columns.
 * bindBookmarkItem fills placeholders 1 to 7 in that column order from a BookmarkItemEntity, so a
 * change to the column list means changing both binding branches to match.
 */
package app.bookmarks.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import bookmark.BookmarkItemEntity;

import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase;

public final class BookmarkItemInsertionAdapter extends EntityInsertionAdapter {

    /**
     * Only 0 selects ABORT; every other value falls through to the REPLACE default in both
     * switches.
     */
    public final int conflictStrategy;

    public BookmarkItemInsertionAdapter(final BookmarksDatabase db, final int conflictStrategy) {
        // Set right after super(db): the superclass calls createQuery only when a statement is
        // first acquired, so it already holds its value then.
        super(db);
        this.conflictStrategy = conflictStrategy;
    }

    @Override
    public String createQuery() {
        return switch (conflictStrategy) {
            // OR ABORT: if the new row breaks a uniqueness or other constraint, the statement
            // fails and its changes are rolled back.
            case 0 ->
                    "INSERT OR ABORT INTO `bookmark_item` (`id`,`name`,`link`,`created_at`,`updated_at`,`edited`,`category_id`) VALUES (?,?,?,?,?,?,?)";
            // OR REPLACE: any existing row that would break a uniqueness constraint is deleted
            // first, then the new row is inserted.
            default ->
                    "INSERT OR REPLACE INTO `bookmark_item` (`id`,`name`,`link`,`created_at`,`updated_at`,`edited`,`category_id`) VALUES (?,?,?,?,?,?,?)";
        };
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Both branches call the same method; the only real difference between the variants is the
        // SQL text.
        switch (conflictStrategy) {
            case 0:
                BookmarkItemInsertionAdapter.this.bindBookmarkItem(statement, (BookmarkItemEntity) entity);
                break;
            default:
                BookmarkItemInsertionAdapter.this.bindBookmarkItem(statement, (BookmarkItemEntity) entity);
        }
    }

    public final void bindBookmarkItem(final SupportSQLiteStatement statement, final BookmarkItemEntity entity) {
        switch (conflictStrategy) {
            case 0:
                // Each nullable string is checked first and bound as SQL NULL when absent, so the
                // column stores NULL rather than some placeholder text.
                String value = entity.id;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }

                value = entity.name;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }

                value = entity.link;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }

                // Timestamps bind as their raw long values. edited binds as 1 or 0, so edited=true
                // puts 1 in placeholder 6.
                statement.bindLong(4, entity.createdAt);
                statement.bindLong(5, entity.updatedAt);
                statement.bindLong(6, entity.edited ? 1L : 0L);
                value = entity.categoryId;
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value);
                }
                break;
            // Same bindings as case 0. Both statements use identical placeholders, so this branch
            // must mirror the one above exactly.
            default:
                value = entity.id;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }

                value = entity.name;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }

                value = entity.link;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }

                statement.bindLong(4, entity.createdAt);
                statement.bindLong(5, entity.updatedAt);
                statement.bindLong(6, entity.edited ? 1L : 0L);
                value = entity.categoryId;
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value);
                }
        }
    }
}
