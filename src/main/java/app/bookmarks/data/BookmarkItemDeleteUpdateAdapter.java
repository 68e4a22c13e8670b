/*
 * Room delete-or-update adapter for bookmark_item rows. Its variant picks the statement: 0 deletes
 * by id, and any other value rewrites every column of the row whose id matches. createQuery gives
 * the SQL and bind fills its placeholders from a BookmarkItemEntity, so the two must stay aligned
 * in count and order.
 */
package app.bookmarks.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

import bookmark.BookmarkItemEntity;

import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase;

public final class BookmarkItemDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    /**
     * Fixed at construction; createQuery and bindDeleteOrUpdate both switch on it, so any value
     * other than 0 behaves as the update.
     */
    public final int variant;

    public BookmarkItemDeleteUpdateAdapter(final BookmarksDatabase db, final int variant) {
        super(db);
        this.variant = variant;
    }

    @Override
    public String createQuery() {
        // With OR ABORT, an update that breaks a constraint fails the statement and undoes its
        // changes, instead of resolving the conflict in some other way.
        return switch (variant) {
            case 0 -> "DELETE FROM `bookmark_item` WHERE `id` = ?";
            default ->
                    "UPDATE OR ABORT `bookmark_item` SET `id` = ?,`name` = ?,`link` = ?,`created_at` = ?,`updated_at` = ?,`edited` = ?,`category_id` = ? WHERE `id` = ?";
        };
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Both branches call the same method, which switches on variant again to choose the
        // bindings.
        switch (variant) {
            case 0:
                BookmarkItemDeleteUpdateAdapter.this.bindDeleteOrUpdate(statement, (BookmarkItemEntity) entity);
                break;
            default:
                BookmarkItemDeleteUpdateAdapter.this.bindDeleteOrUpdate(statement, (BookmarkItemEntity) entity);
        }
    }

    public final void bindDeleteOrUpdate(final SupportSQLiteStatement statement, final BookmarkItemEntity entity) {
        switch (variant) {
            case 0:
                // The delete binds only placeholder 1. A null id binds NULL, and in SQL `id` =
                // NULL is never true, so no row is deleted.
                String value = entity.id;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                break;
            default:
                // Placeholders 1 to 7 are the SET values in column order; placeholder 8 is the
                // WHERE id.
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
                // Booleans are stored as integers: true binds 1 and false binds 0.
                statement.bindLong(6, entity.edited ? 1L : 0L);
                value = entity.categoryId;
                if (value == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value);
                }

                // The id is bound twice, as the new value at 1 and as the WHERE key at 8. Both
                // come from the same field, so this update never changes a row's id.
                value = entity.id;
                if (value == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value);
                }
        }
    }
}
