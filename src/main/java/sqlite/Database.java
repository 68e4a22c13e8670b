/*
 * Closeable handle to an SQLite database, offering raw SQL with or without arguments, cursor
 * queries, compiled statements, row updates, version setting, transaction control and state
 * checks.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface Database extends Closeable {
    List getAttachedDatabases();

    void execSQL(String sql);

    Cursor query(Query query);

    /**
     * The CancellationSignal variant lets a running query be cancelled from another thread.
     */
    Cursor query(Query query, CancellationSignal cancellationSignal);

    void beginTransaction();

    void execSQLWithArgs(String sql, Object[] args);

    void endTransaction();

    void setTransactionSuccessful();

    void setVersion(int version);

    Statement compileStatement(String sql);

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    boolean inTransaction();

    boolean isWriteAheadLoggingEnabled();

    String getPath();

    boolean isOpen();

    void beginTransactionNonExclusive();
}
