/*
 * Closeable source of a writable Database, with write-ahead logging switchable.
 */
package sqlite;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    Database getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
