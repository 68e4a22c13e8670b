/*
 * Holds the migration database together with a kind 8 insert adapter and a kind 1 update adapter;
 * AppRecordQuery reads its database field to run its queries.
 */
package app.transfer2;

import app.adapters.CategoryInsertionAdapter;
import app.adapters.UpdateAdapter;
import androidx.room.RoomDatabase;

import com.zalrozo.migration.persistence.MigrationDatabase;

public final class TransferDaoHolder {
   public final RoomDatabase database;
   public final CategoryInsertionAdapter insertAdapter;
   public final UpdateAdapter updateAdapter;

   public TransferDaoHolder(MigrationDatabase database) {
      this.database = database;
      this.insertAdapter = new CategoryInsertionAdapter(this, database, 8);
      this.updateAdapter = new UpdateAdapter(this, database, 1);
   }
}
