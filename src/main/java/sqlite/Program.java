/*
 * Binds positional parameters of a compiled SQL program; bindDouble takes the value before the
 * index, unlike the others.
 */
package sqlite;

import java.io.Closeable;

public interface Program extends Closeable {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);
}
