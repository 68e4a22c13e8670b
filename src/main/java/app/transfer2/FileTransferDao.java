/*
 * Binds a MigrationCacheDao to the migration database, keeping the database and a kind 9
 * CategoryInsertionAdapter; the constructor also builds a kind 2 UpdateAdapter on the same
 * database.
 */
package app.transfer2;

import app.adapters.CategoryInsertionAdapter;
import app.adapters.UpdateAdapter;
import androidx.room.RoomDatabase;

import com.zalrozo.migration.persistence.MigrationDatabase;

public final class FileTransferDao implements MigrationCacheDao {
   public final RoomDatabase database;
   public final CategoryInsertionAdapter insertAdapter;

   public FileTransferDao(MigrationDatabase database) {
      this.database = database;
      this.insertAdapter = new CategoryInsertionAdapter(this, database, 9);
      new UpdateAdapter(this, database, 2);
   }
}
