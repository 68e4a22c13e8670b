/*
 * Inserts MediaEntity rows into all 22 columns of media_table. Mode 0 uses INSERT OR IGNORE, so a
 * row that would break a uniqueness constraint is dropped and the stored row kept; any other mode
 * uses INSERT OR REPLACE, so the conflicting row is removed and the new one written. f returns the
 * SQL for the mode, and p casts each object to MediaEntity and hands it to bind. Both bind
 * branches set the same values at the same indices, because the two statements differ only in the
 * conflict clause.
 */
package app.media.data;

import sqlite.j_2;

import com.zalrozo.storage.engine.api.old.model.MediaEntity;
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase;

public final class MediaInsertAdapter extends pu.f_2 {
    /**
     * 0 selects INSERT OR IGNORE; every other value selects INSERT OR REPLACE.
     */
    public final int insertMode;

    public MediaInsertAdapter(MediaDatabase mediaDatabase, int i) {
        this.insertMode = i;
        super(mediaDatabase);
    }

    @Override
    public final String f() {
        switch (this.insertMode) {
            case 0:
                // 22 columns and 22 placeholders. The column order here fixes the index bind gives
                // each field, so adding or moving a column means changing both SQL strings, both
                // bind branches and the update in MediaEntityWriter together.
                return "INSERT OR IGNORE INTO `media_table` (`id`,`name`,`title`,`size`,`date_added`,`date_modified`,`video_length`,`media_type`,`mime_type`,`uri`,`bucket_name`,`path`,`hash_value`,`p_hash_value`,`string_date_modified`,`modified_month_and_year_string`,`num_of_duplicates`,`height`,`width`,`blur_value`,`clear_value`,`note_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Same columns in the same order as the OR IGNORE form; only the conflict clause
                // differs.
                return "INSERT OR REPLACE INTO `media_table` (`id`,`name`,`title`,`size`,`date_added`,`date_modified`,`video_length`,`media_type`,`mime_type`,`uri`,`bucket_name`,`path`,`hash_value`,`p_hash_value`,`string_date_modified`,`modified_month_and_year_string`,`num_of_duplicates`,`height`,`width`,`blur_value`,`clear_value`,`note_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void p(j_2 statement, Object object) {
        switch (this.insertMode) {
            case 0:
                // An object that is not a MediaEntity fails this cast with ClassCastException
                // before anything is bound.
                bind(statement, (MediaEntity) object);
                return;
            default:
                bind(statement, (MediaEntity) object);
                return;
        }
    }

    /**
     * Fills indices 1 to 22 in column order; unlike the update there is no WHERE clause, so there
     * is no index 23.
     */
    public final void bind(j_2 statement, MediaEntity entity) {
        switch (this.insertMode) {
            case 0:
                {
                    // The id is bound as supplied, at index 1; under OR IGNORE, if the row clashes
                    // with a uniqueness constraint, the stored row stays as it was.
                    statement.u(1, entity.id);
                    String name = entity.name;
                    // Null strings go to Q with their index and others to p with index and value,
                    // so each placeholder gets exactly one call whichever path is taken.
                    if (name == null) {
                        statement.Q(2);
                    } else {
                        statement.p(2, name);
                    }
                    String title = entity.title;
                    if (title == null) {
                        statement.Q(3);
                    } else {
                        statement.p(3, title);
                    }
                    // Indices 4 to 8 hold size, date_added, date_modified, video_length and
                    // media_type, all passed through u.
                    statement.u(4, entity.size);
                    statement.u(5, entity.dateAdded);
                    statement.u(6, entity.dateModified);
                    statement.u(7, entity.videoLength);
                    statement.u(8, entity.mediaType);
                    // Indices 9 to 16 are the nullable text columns, each with the same null
                    // check.
                    String mimeType = entity.mimeType;
                    if (mimeType == null) {
                        statement.Q(9);
                    } else {
                        statement.p(9, mimeType);
                    }
                    String uri = entity.uri;
                    if (uri == null) {
                        statement.Q(10);
                    } else {
                        statement.p(10, uri);
                    }
                    String bucketName = entity.bucketName;
                    if (bucketName == null) {
                        statement.Q(11);
                    } else {
                        statement.p(11, bucketName);
                    }
                    String path = entity.path;
                    if (path == null) {
                        statement.Q(12);
                    } else {
                        statement.p(12, path);
                    }
                    String hashValue = entity.hashValue;
                    if (hashValue == null) {
                        statement.Q(13);
                    } else {
                        statement.p(13, hashValue);
                    }
                    String pHashValue = entity.pHashValue;
                    if (pHashValue == null) {
                        statement.Q(14);
                    } else {
                        statement.p(14, pHashValue);
                    }
                    String stringDateModified = entity.stringDateModified;
                    if (stringDateModified == null) {
                        statement.Q(15);
                    } else {
                        statement.p(15, stringDateModified);
                    }
                    String modifiedMonthAndYearString = entity.modifiedMonthAndYearString;
                    if (modifiedMonthAndYearString == null) {
                        statement.Q(16);
                    } else {
                        statement.p(16, modifiedMonthAndYearString);
                    }
                    // num_of_duplicates, height and width go to 17, 18 and 19.
                    statement.u(17, entity.numOfDuplicates);
                    statement.u(18, entity.height);
                    statement.u(19, entity.width);
                    // For the blur, clear and note values, x takes the value before the index, the
                    // reverse of u and p.
                    statement.x(entity.blurValue, 20);
                    statement.x(entity.clearValue, 21);
                    statement.x(entity.noteValue, 22);
                    // All 22 placeholders are set at this point.
                    return;
                }
            default:
                {
                    // Identical to case 0 field for field; under OR REPLACE a clashing row is
                    // deleted first, so every column ends with these values, nulls included.
                    statement.u(1, entity.id);
                    String name = entity.name;
                    if (name == null) {
                        statement.Q(2);
                    } else {
                        statement.p(2, name);
                    }
                    String title = entity.title;
                    if (title == null) {
                        statement.Q(3);
                    } else {
                        statement.p(3, title);
                    }
                    statement.u(4, entity.size);
                    statement.u(5, entity.dateAdded);
                    statement.u(6, entity.dateModified);
                    statement.u(7, entity.videoLength);
                    statement.u(8, entity.mediaType);
                    String mimeType = entity.mimeType;
                    if (mimeType == null) {
                        statement.Q(9);
                    } else {
                        statement.p(9, mimeType);
                    }
                    String uri = entity.uri;
                    if (uri == null) {
                        statement.Q(10);
                    } else {
                        statement.p(10, uri);
                    }
                    String bucketName = entity.bucketName;
                    if (bucketName == null) {
                        statement.Q(11);
                    } else {
                        statement.p(11, bucketName);
                    }
                    String path = entity.path;
                    if (path == null) {
                        statement.Q(12);
                    } else {
                        statement.p(12, path);
                    }
                    String hashValue = entity.hashValue;
                    if (hashValue == null) {
                        statement.Q(13);
                    } else {
                        statement.p(13, hashValue);
                    }
                    String pHashValue = entity.pHashValue;
                    if (pHashValue == null) {
                        statement.Q(14);
                    } else {
                        statement.p(14, pHashValue);
                    }
                    String stringDateModified = entity.stringDateModified;
                    if (stringDateModified == null) {
                        statement.Q(15);
                    } else {
                        statement.p(15, stringDateModified);
                    }
                    String modifiedMonthAndYearString = entity.modifiedMonthAndYearString;
                    if (modifiedMonthAndYearString == null) {
                        statement.Q(16);
                    } else {
                        statement.p(16, modifiedMonthAndYearString);
                    }
                    statement.u(17, entity.numOfDuplicates);
                    statement.u(18, entity.height);
                    statement.u(19, entity.width);
                    // Same value-then-index order as in case 0 for indices 20 to 22.
                    statement.x(entity.blurValue, 20);
                    statement.x(entity.clearValue, 21);
                    statement.x(entity.noteValue, 22);
                    // Again 22 placeholders are filled, matching the SQL from f.
                    return;
                }
        }
    }
}
