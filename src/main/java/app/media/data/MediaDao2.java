/*
 * Prepares the media_table statements over one MediaDatabase and serves a query of every row,
 * newest date_modified first. The constructor builds each insert, delete, update and delete-all
 * statement by mode but keeps only those held in fields. observeAll wraps its query in a
 * MediaDaoCallable and hands it, with the table name, to wd.a_2.W0.
 */
package app.media.data;

import com.zalrozo.storage.engine.impl.data.database.MediaDatabase;

import app.ui.actions.g0_2;
import app.ui.actions.m0_2;

public final class MediaDao2 implements MediaDao {
    public final g0_2 database;
    /**
     * Mode 1 of MediaEntityWriter, the full-row UPDATE OR ABORT matched by id; the delete adapter
     * below is mode 0, DELETE by id.
     */
    public final MediaEntityWriter __updateAdapterOfMediaEntity;
    public final MediaInsertAdapter __insertAdapterOfMediaEntity;
    public final MediaUpdateStatement __preparedStmtOfDeleteAllMedia;
    public final MediaEntityWriter __deleteAdapterOfMediaEntity;

    public MediaDao2(MediaDatabase mediaDatabase) {
        this.database = mediaDatabase;
        this.__insertAdapterOfMediaEntity = new MediaInsertAdapter(mediaDatabase, 0);
        // The remaining unassigned statements are created but never kept.
        new MediaInsertAdapter(mediaDatabase, 1);
        this.__deleteAdapterOfMediaEntity = new MediaEntityWriter(mediaDatabase, 0);
        this.__updateAdapterOfMediaEntity = new MediaEntityWriter(mediaDatabase, 1);
        new MediaUpdateStatement(mediaDatabase, 0);
        new MediaUpdateStatement(mediaDatabase, 1);
        new MediaUpdateStatement(mediaDatabase, 2);
        // Mode 3 is the unconditional DELETE FROM media_table, which clears every row.
        this.__preparedStmtOfDeleteAllMedia = new MediaUpdateStatement(mediaDatabase, 3);
        new MediaUpdateStatement(mediaDatabase, 4);
    }

    @Override
    public final q6.g_2 observeAll() {
        // Acquired with 0 because this SQL has no placeholders to bind.
        m0_2 query = m0_2.acquire("SELECT * FROM media_table ORDER BY date_modified DESC", 0);
        String[] tables = {"media_table"};
        MediaDaoCallable callable = new MediaDaoCallable(this, query, 0);
        return wd.a_2.W0(database, tables, callable);
    }
}
