/*
 * Runs a bulk write over a list of media entities inside one Room transaction and returns
 * Unit.INSTANCE. Mode 0 goes through the DAO's insertIgnoreAdapter and any other mode through its
 * deleteAdapter; call just delegates to execute.
 */
package app.media.data;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class MediaTransactionCallable implements Callable {
    public final int mode;
    public final MediaDaoImpl dao;
    public final List entities;

    public MediaTransactionCallable(MediaDaoImpl dao, List entities, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.entities = entities;
    }

    // Mode 0 inserts the entities, any other mode deletes them, both in one transaction.
    public final Unit execute() {
        switch (this.mode) {
            case 0:
                {
                    RoomDatabase database = dao.database;
                    // Beginning before the write makes the whole list commit or roll back as one;
                    // if the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls everything back.
                    database.beginTransaction();
                    try {
                        dao.insertIgnoreAdapter.insert(entities);
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Runs on success and on failure, so the transaction is always closed.
                        database.endTransaction();
                    }
                }
            default:
                {
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        // Same shape as case 0: a failing delete leaves no row removed.
                        dao.deleteAdapter.handleMultiple(entities);
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return execute();
            default:
                return execute();
        }
    }
}
