/*
 * Room delete-or-update adapter for category rows. Variant 0 deletes by id, and any other value
 * rewrites all seven columns of the row whose id matches. The SQL from createQuery and the
 * bindings in bindDeleteOrUpdate share placeholder numbers, so they must change together.
 */
package app.bookmarks.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

import bookmark.CategoryEntity;

import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase;

public final class CategoryDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    /**
     * 0 selects the delete; every other value selects the full update in both switches.
     */
    public final int variant;

    public CategoryDeleteUpdateAdapter(final BookmarksDatabase db, final int variant) {
        super(db);
        this.variant = variant;
    }

    @Override
    public String createQuery() {
        return switch (variant) {
            case 0 -> "DELETE FROM `category` WHERE `id` = ?";
            // With OR ABORT, a constraint conflict stops the statement with an error and undoes
            // its changes.
            default ->
                    "UPDATE OR ABORT `category` SET `id` = ?,`name` = ?,`created_at` = ?,`updated_at` = ?,`non_edit_able` = ?,`category_type` = ?,`edited` = ? WHERE `id` = ?";
        };
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        switch (variant) {
            case 0:
                CategoryDeleteUpdateAdapter.this.bindDeleteOrUpdate(statement, (CategoryEntity) entity);
                break;
            default:
                CategoryDeleteUpdateAdapter.this.bindDeleteOrUpdate(statement, (CategoryEntity) entity);
        }
    }

    public final void bindDeleteOrUpdate(final SupportSQLiteStatement statement, final CategoryEntity entity) {
        switch (variant) {
            case 0:
                // The delete binds only the id, at placeholder 1. A null id binds NULL, and `id` =
                // NULL matches no row.
                String value = entity.id;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                break;
            default:
                // Placeholders 1 to 7 follow the SET column order; 8 is the WHERE id.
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

                statement.bindLong(3, entity.createdAt);
                statement.bindLong(4, entity.updatedAt);
                // nonEditAble and edited are booleans stored as 1 or 0; for example,
                // nonEditAble=false binds 0 to placeholder 5.
                statement.bindLong(5, entity.nonEditAble ? 1L : 0L);
                value = entity.categoryType;
                if (value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value);
                }

                statement.bindLong(7, entity.edited ? 1L : 0L);
                // The same id fills both the SET id and the WHERE id, so a row keeps its id
                // through the update.
                value = entity.id;
                if (value == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value);
                }
        }
    }
}
