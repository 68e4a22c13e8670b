/*
 * Writes one MediaEntity to media_table in one of two ways. Mode 0 deletes the row with the
 * entity's id; any other mode rewrites all 22 columns of the row with that id and aborts on a
 * constraint conflict. f supplies the SQL for the mode, and p casts the row object and hands it to
 * bind, which fills the placeholders in the same column order as the SQL.
 */
package app.media.data;

import sqlite.j_2;

import com.zalrozo.storage.engine.api.old.model.MediaEntity;
import com.zalrozo.storage.engine.impl.data.database.MediaDatabase;

import app.ui.actions.k_2;

public final class MediaEntityWriter extends k_2 {
    /**
     * 0 selects delete by id; every other value selects the full update.
     */
    public final int writeMode;

    public MediaEntityWriter(MediaDatabase mediaDatabase, int i) {
        this.writeMode = i;
        super(mediaDatabase);
    }

    @Override
    public final String f() {
        switch (this.writeMode) {
            case 0:
                return "DELETE FROM `media_table` WHERE `id` = ?";
            default:
                // 23 placeholders: 22 SET values in table column order, then the id again in
                // WHERE, so bind must fill index 23 as well.
                return "UPDATE OR ABORT `media_table` SET `id` = ?,`name` = ?,`title` = ?,`size` = ?,`date_added` = ?,`date_modified` = ?,`video_length` = ?,`media_type` = ?,`mime_type` = ?,`uri` = ?,`bucket_name` = ?,`path` = ?,`hash_value` = ?,`p_hash_value` = ?,`string_date_modified` = ?,`modified_month_and_year_string` = ?,`num_of_duplicates` = ?,`height` = ?,`width` = ?,`blur_value` = ?,`clear_value` = ?,`note_value` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void p(j_2 statement, Object object) {
        switch (this.writeMode) {
            case 0:
                // Both branches are the same; an object that is not a MediaEntity fails with
                // ClassCastException.
                bind(statement, (MediaEntity) object);
                return;
            default:
                bind(statement, (MediaEntity) object);
                return;
        }
    }

    public final void bind(j_2 statement, MediaEntity entity) {
        switch (this.writeMode) {
            case 0:
                // The delete SQL has a single placeholder, the id.
                statement.u(1, entity.id);
                return;
            default:
                {
                    // Index 1 writes the id back as its own value; index 23 is what selects the
                    // row.
                    statement.u(1, entity.id);
                    String name = entity.name;
                    // Each nullable string goes to Q with its index when null and to p with index
                    // and value otherwise, so every index gets exactly one call.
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
                    // Indices 4 to 8 carry size, the two dates, video length and media type, in
                    // the SQL's column order.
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
                    // Duplicate count, height and width go to 17, 18 and 19.
                    statement.u(17, entity.numOfDuplicates);
                    statement.u(18, entity.height);
                    statement.u(19, entity.width);
                    // These three calls take the value first and the index second, unlike u and p.
                    statement.x(entity.blurValue, 20);
                    statement.x(entity.clearValue, 21);
                    statement.x(entity.noteValue, 22);
                    // Binds the WHERE id, the 23rd placeholder, to the same id as index 1.
                    statement.u(23, entity.id);
                    return;
                }
        }
    }
}
