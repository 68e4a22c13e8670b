/*
 * SQL text plus a step that binds its arguments onto a SupportSQLiteProgram.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface Query {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
