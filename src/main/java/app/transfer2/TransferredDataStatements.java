/*
 * Supplies one SQL statement text on transferred_data per instance, chosen by kind: 0 updates a
 * row's progress by transfer id and name, 1 deletes a transfer's rows, and 2 deletes one named row
 * of a transfer.
 */
package app.transfer2;

import com.zalrozo.migration.persistence.MigrationDatabase;

import app.transfer2.TaskRunner;

public final class TransferredDataStatements extends TaskRunner {
   // Selects which statement on transferred_data this instance represents
   public final int kind;

   public TransferredDataStatements(MigrationDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   public final String getQuery() {
      switch (this.kind) {
         case 0:
            return "UPDATE transferred_data SET status = ?, transferred= ?, failed= ?, current= ?, total= ?, start_at= ?, update_at= ? WHERE transfer_id =? AND name =?";
         case 1:
            return "DELETE FROM transferred_data WHERE transfer_id = ?";
         case 2:
            return "DELETE FROM transferred_data WHERE transfer_id = ? AND name = ?";
         default:
            // Every kind other than 0, 1 or 2 empties the whole table.
            return "DELETE FROM transferred_data";
      }
   }
}
