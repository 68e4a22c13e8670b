/*
 * Bundles Room statements for the bookmark_item table around one database. It holds two insertion
 * adapters (abort on conflict and replace on conflict) and two shared statements (a partial update
 * by id and a delete by id). All of them are built in the constructor and kept for the DAO's
 * lifetime.
 */
package app.bookmarks.data;

import com.zalrozo.bookmarks.engine.internal.database.BookmarksDatabase;

public final class BookmarkDao {

    public final BookmarksDatabase database;

    public final BookmarkItemInsertionAdapter insertAdapter;

    public final BookmarkItemInsertionAdapter upsertAdapter;

    public final BookmarkUpdateOrDeleteQuery updateStatement;

    public final BookmarkUpdateOrDeleteQuery deleteStatement;

    public BookmarkDao(final BookmarksDatabase database) {
        super();
        this.database = database;
        // Variant 0 gives INSERT OR ABORT; 1 gives INSERT OR REPLACE.
        this.insertAdapter = new BookmarkItemInsertionAdapter(database, 0);
        this.upsertAdapter = new BookmarkItemInsertionAdapter(database, 1);
        new BookmarkItemDeleteUpdateAdapter(database, 0);
        new BookmarkItemDeleteUpdateAdapter(database, 1);
        // Variant 0 updates name, link and category_id by id; 1 deletes by id.
        this.updateStatement = new BookmarkUpdateOrDeleteQuery(database, 0);
        this.deleteStatement = new BookmarkUpdateOrDeleteQuery(database, 1);
    }
}
