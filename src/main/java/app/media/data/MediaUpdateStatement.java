/*
 * Returns a fixed SQL string for each mode: 0 sets blur and clear values by id, 1 and 2 set
 * hash_value by id, 3 empties media_table, and any other value deletes one row by id.
 */
package app.media.data;

import com.zalrozo.storage.engine.impl.data.database.MediaDatabase;

public final class MediaUpdateStatement extends m.d_2 {
    public final int updateMode;

    public MediaUpdateStatement(MediaDatabase mediaDatabase, int i) {
        this.updateMode = i;
        super(mediaDatabase);
    }

    @Override
    public final String f() {
        String query;
        switch (this.updateMode) {
            case 0:
                query = "UPDATE media_table SET blur_value = ?, clear_value = ? WHERE id = ?";
                return query;
            case 1:
            // Modes 1 and 2 give the same statement.
            case 2:
                query = "UPDATE media_table SET hash_value = ? WHERE id = ?";
                return query;
            case 3:
                query = "DELETE FROM media_table";
                return query;
            default:
                query = "DELETE FROM media_table WHERE id = ?";
                return query;
        }
    }
}
