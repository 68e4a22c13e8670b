/*
 * Owns the database handle, a k0_2 converter, an insert adapter and the transferred_data
 * statements used by TransferStatusUpdate. The statements field is the kind 0 instance, which
 * holds the UPDATE query, and TransferStatusUpdate turns its names list into text through k0_2.z.
 */
package app.transfer2;

import androidx.work.k0_2;

import app.adapters.CategoryInsertionAdapter;
import app.adapters.DeleteAdapter;
import androidx.room.RoomDatabase;

import com.zalrozo.migration.persistence.MigrationDatabase;

public final class TransferRepository {
   public final k0_2 converter;
   public final RoomDatabase database;
   public final CategoryInsertionAdapter insertAdapter;
   public final TransferredDataStatements statements;

   public TransferRepository(MigrationDatabase database) {
      this.converter = new k0_2();
      this.database = database;
      this.insertAdapter = new CategoryInsertionAdapter(this, database, 11);
      new DeleteAdapter(this, database, 1);
      this.statements = new TransferredDataStatements(database, 0);
      new TransferredDataStatements(database, 1);
      new TransferredDataStatements(database, 2);
      new TransferredDataStatements(database, 3);
   }
}
