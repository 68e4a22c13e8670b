package app.bookmarks.data;

import sqlite.SQLiteStatement;

import app.database.BaseEntityWriter;

import bookmark.BookmarkItemEntity;

import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase;

/**
 * Writes BookmarkItemEntity rows; conflictStrategy 0 aborts on a key conflict, and any other value
 * replaces the existing row.
 */
public final class BookmarkItemInsertionAdapter extends BaseEntityWriter {

    public final int conflictStrategy;

    public BookmarkItemInsertionAdapter(final BookmarksDatabase db, final int conflictStrategy) {
        // Set before super(db) so it already holds its value if the superclass constructor calls
        // an overridden method such as createQuery.
        this.conflictStrategy = conflictStrategy;
        super(db);
    }

    @Override
    public String createQuery() {
        return switch (conflictStrategy) {
            // OR ABORT fails the statement with a constraint error on a duplicate key and leaves
            // the existing row untouched.
            case 0 ->
                    "INSERT OR ABORT INTO `bookmark_item` (`id`,`name`,`link`,`created_at`,`updated_at`,`edited`,`category_id`) VALUES (?,?,?,?,?,?,?)";
            // OR REPLACE deletes the conflicting row and inserts this one, so every column takes
            // the new values.
            default ->
                    "INSERT OR REPLACE INTO `bookmark_item` (`id`,`name`,`link`,`created_at`,`updated_at`,`edited`,`category_id`) VALUES (?,?,?,?,?,?,?)";
        };
    }

    @Override
    public void bind(final SQLiteStatement statement, final Object entity) {
        switch (conflictStrategy) {
            case 0:
                BookmarkItemInsertionAdapter.this.bindBookmarkItem(statement, (BookmarkItemEntity) entity);
                break;
            default:
                BookmarkItemInsertionAdapter.this.bindBookmarkItem(statement, (BookmarkItemEntity) entity);
        }
    }

    /**
     * Bind positions 1 to 7 follow the column list in createQuery; reordering either side shifts
     * values into the wrong columns.
     */
    public final void bindBookmarkItem(final SQLiteStatement statement, final BookmarkItemEntity entity) {
        switch (conflictStrategy) {
            case 0:
                String value = entity.id;
                if (value == null) {
                    // A null string is bound explicitly as SQL NULL.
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
                // SQLite has no boolean type, so edited is stored as 1 or 0.
                statement.bindLong(6, entity.edited ? 1L : 0L);
                value = entity.categoryId;
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value);
                }
                break;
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
