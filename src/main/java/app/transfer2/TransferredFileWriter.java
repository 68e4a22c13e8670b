/*
 * Binds TransferredFileInfo fields into a TransferredFile statement whose SQL createQuery picks by
 * kind: kind 0 deletes a row by id, and other kinds rewrite every column. bind casts the entity
 * and hands it to bindEntity, which fills exactly the placeholders of that kind's query.
 */
package app.transfer2;

import app.transfer.entity.TransferredFileInfo;
import app.ui.actions.EntityStatementAdapter;

import com.zalrozo.migration.persistence.MigrationDatabase;

import sqlite.SQLiteStatement;

public final class TransferredFileWriter extends EntityStatementAdapter {
   // 0 deletes a row by id, any other value updates the whole row
   public final int kind;
   public final TransferCategoryDao dao;

   public TransferredFileWriter(TransferCategoryDao dao, MigrationDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.dao = dao;
   }

   public final void bind(SQLiteStatement statement, Object entity) {
      switch (this.kind) {
         case 0:
            // Any entity that is not a TransferredFileInfo fails here with ClassCastException.
            TransferredFileInfo file = (TransferredFileInfo)entity;
            bindEntity(statement, file);
            break;
         default:
            bindEntity(statement, (TransferredFileInfo)entity);
      }

   }

   public final void bindEntity(SQLiteStatement statement, TransferredFileInfo file) {
      switch (this.kind) {
         case 0:
            statement.bindLong(1, file.id);
            return;
         default:
            // The id fills slot 1 for the SET clause and slot 6 again for WHERE, so a file with id
            // 42 rewrites the row whose id is already 42.
            statement.bindLong(1, file.id);
            String fileName = file.fileName;
            if (fileName == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, fileName);
            }

            String filePath = file.filePath;
            if (filePath == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, filePath);
            }

            statement.bindLong(4, file.transferredTime);
            // Capability is stored as its name from categoryToString, for example PICTURES as
            // "PICTURES"; a null capability would throw there.
            statement.bindString(5, TransferCategoryDao.categoryToString(this.dao, file.capability));
            statement.bindLong(6, file.id);
      }
   }

   public final String createQuery() {
      switch (this.kind) {
         case 0:
            return "DELETE FROM `TransferredFile` WHERE `id` = ?";
         default:
            return "UPDATE OR ABORT `TransferredFile` SET `id` = ?,`file_name` = ?,`file_path` = ?,`transferred_time` = ?,`capability` = ? WHERE `id` = ?";
      }
   }
}
