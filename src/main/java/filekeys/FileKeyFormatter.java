package filekeys;

import java.io.File;

import uistate.AnalyzingUiState;

/**
 * Builds a cache key from a file's path, optionally followed by its last-modified time.
 */
public final class FileKeyFormatter implements ContentSlot {
    public final boolean includeTimestamp;

    public FileKeyFormatter(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public final String format(Object itemKey, AnalyzingUiState uiState) {
        File file = (File) itemKey;
        if (this.includeTimestamp) {
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
