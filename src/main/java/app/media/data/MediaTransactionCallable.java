package app.media.data;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.ui.actions.g0_2;

/**
 * Mode 0 writes through the INSERT OR IGNORE adapter, so entities whose id already exists are
 * skipped. Every other mode deletes rows by id.
 */
public final class MediaTransactionCallable implements Callable {
    public final int mode;
    public final MediaDao2 dao;
    public final List entities;

    public MediaTransactionCallable(MediaDao2 dao, List entities, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.entities = entities;
    }

    // Mode 0 inserts the entities, any other mode deletes them, both in one transaction.
    public final Unit execute() {
        switch (this.mode) {
            case 0:
                {
                    g0_2 database = dao.database;
                    database.c();
                    try {
                        dao.__insertAdapterOfMediaEntity.r(entities);
                        // Reached only when the write did not throw.
                        database.p();
                        return Unit.INSTANCE;
                    } finally {
                        // This is in finally, so it runs after a normal return and after an
                        // exception alike.
                        database.l();
                    }
                }
            default:
                {
                    g0_2 database = dao.database;
                    database.c();
                    try {
                        dao.__deleteAdapterOfMediaEntity.q(entities);
                        database.p();
                        return Unit.INSTANCE;
                    } finally {
                        database.l();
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
