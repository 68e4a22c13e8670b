/*
 * Describes a stored item through its File, its length and its path.
 */
package app.storage;

import java.io.File;

public interface StorageFile {
    File getFile();

    long getLength();

    String getPath();
}
