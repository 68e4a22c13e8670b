/*
 * Callable that runs a Room query against the bookmark database and turns every result row into a
 * BookmarkItemEntity, returning them in an ArrayList in cursor order. Column positions are looked
 * up by name once, before the row loop, so the mapping does not depend on the order of columns in
 * the query. The cursor is closed in a finally block whether mapping succeeds or throws. The query
 * object is released only in finalize.
 */
package app.bookmarks.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import bookmark.BookmarkItemEntity;

import launcher.CoroutineLauncher;

import cursors.ViewFinder;

public final class BookmarkQueryCallable implements Callable {

    /**
     * Chooses a branch in call, queryBookmarks and finalize; every branch of each method currently
     * does the same work.
     */
    public final int variant;
    public final BookmarkDao bookmarkDao;
    /**
     * Released in finalize, which ties its release to this callable becoming unreachable rather
     * than to call finishing.
     */
    public final RoomSQLiteQuery query;

    public BookmarkQueryCallable(final BookmarkDao bookmarkDao, final RoomSQLiteQuery query, final int index) {
        this.variant = index;
        this.bookmarkDao = bookmarkDao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Returns the list from queryBookmarks. Wrapping the work in a Callable lets a caller run
        // it on whatever thread or executor it chooses.
        return switch (this.variant) {
            case 0 -> queryBookmarks();
            default -> queryBookmarks();
        };
    }

    // ── shared logic ─────────────────────────────────────────────

    public final ArrayList queryBookmarks() {
        switch (variant) {
            case 0: {
                // The false argument is passed to CoroutineLauncher.queryCursor unchanged. The
                // cursor it returns is owned by this method and closed in the finally block below.
                Cursor _cursor = CoroutineLauncher.queryCursor(bookmarkDao.database, query, false);
                try {
                    // Each index is resolved by column name through ViewFinder.getColumnIndex once
                    // per query, not once per row.
                    int _cursorIndexOfId = ViewFinder.getColumnIndex(_cursor, "id");
                    int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
                    int _cursorIndexOfLink = ViewFinder.getColumnIndex(_cursor, "link");
                    int _cursorIndexOfCreatedAt = ViewFinder.getColumnIndex(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = ViewFinder.getColumnIndex(_cursor, "updated_at");
                    int _cursorIndexOfEdited = ViewFinder.getColumnIndex(_cursor, "edited");
                    int _cursorIndexOfCategoryId = ViewFinder.getColumnIndex(_cursor, "category_id");
                    // getCount presizes the list; for example, a 12-row cursor gives capacity 12,
                    // so adding the rows needs no regrowth.
                    ArrayList _result = new ArrayList(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row. An
                    // empty result skips the loop and returns an empty list.
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        // Text columns are checked with isNull first, so a SQL NULL becomes a Java
                        // null rather than whatever getString would return for it.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        long _tmpCreatedAt;
                        // created_at and updated_at are read as plain longs with no null check.
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        boolean _tmpEdited;
                        final int _tmp;
                        // edited is stored as an integer and any nonzero value counts as true, so
                        // 1 gives true and 0 gives false.
                        _tmp = (int) (_cursor.getInt(_cursorIndexOfEdited));
                        _tmpEdited = _tmp != 0;
                        String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        BookmarkItemEntity _item = new BookmarkItemEntity(_tmpId,_tmpName,_tmpLink,_tmpCreatedAt,_tmpUpdatedAt,_tmpEdited,_tmpCategoryId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on both normal return and exceptions, so the cursor is closed before
                    // this method exits.
                    _cursor.close();
                }
            }
            default: {
                // Same query and same mapping as case 0; the variant does not change the result.
                Cursor _cursor = CoroutineLauncher.queryCursor(bookmarkDao.database, query, false);
                try {
                    int _cursorIndexOfId = ViewFinder.getColumnIndex(_cursor, "id");
                    int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
                    int _cursorIndexOfLink = ViewFinder.getColumnIndex(_cursor, "link");
                    int _cursorIndexOfCreatedAt = ViewFinder.getColumnIndex(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = ViewFinder.getColumnIndex(_cursor, "updated_at");
                    int _cursorIndexOfEdited = ViewFinder.getColumnIndex(_cursor, "edited");
                    int _cursorIndexOfCategoryId = ViewFinder.getColumnIndex(_cursor, "category_id");
                    ArrayList _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        boolean _tmpEdited;
                        final int _tmp;
                        _tmp = (int) (_cursor.getInt(_cursorIndexOfEdited));
                        _tmpEdited = _tmp != 0;
                        String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        BookmarkItemEntity _item = new BookmarkItemEntity(_tmpId,_tmpName,_tmpLink,_tmpCreatedAt,_tmpUpdatedAt,_tmpEdited,_tmpCategoryId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() {
        switch (variant) {
            case 0: {
                query.release();
                return;
            }
            default: {
                query.release();
                return;
            }
        }
    }
}
