/*
 * Carries one transfer's progress values and, when called, binds them into the repository's reused
 * statement and runs it inside a database transaction. Once begun, the transaction is always
 * ended, and after execution the statement is released whether the update succeeds or throws.
 */
package app.transfer2;

import androidx.work.k0_2;

import androidx.room.RoomDatabase;
import app.view.TaskRunner;

import sqlite.SQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransferStatusUpdate implements Callable {
   public final TransferRepository owner;
   public final String transferId;
   public final List names;
   public final long transferred;
   public final long failed;
   public final long current;
   public final long total;
   public final long startAt;
   public final String status;
   public final String updateAt;

   public TransferStatusUpdate(TransferRepository owner, String transferId, List names, long transferred, long failed, long current, long total, long startAt, String status, String updateAt) {
      this.owner = owner;
      this.transferId = transferId;
      this.names = names;
      this.transferred = transferred;
      this.failed = failed;
      this.current = current;
      this.total = total;
      this.startAt = startAt;
      this.status = status;
      this.updateAt = updateAt;
   }

   public final Object call() {
      TransferRepository repository = this.owner;
      TaskRunner statements = repository.statements;
      RoomDatabase database = repository.database;
      SQLiteStatement statement = statements.acquireStatement();
      String transferId = this.transferId;
      // Null strings go through bindNull rather than bindString, leaving the slot NULL.
      if (transferId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, transferId);
      }

      // The getClass call only raises NullPointerException if the repository has no converter; z
      // itself is called statically.
      repository.converter.getClass();
      // The names list becomes one string through k0_2.z and is bound as text, or as NULL when z
      // returns null.
      String names = k0_2.z(this.names);
      if (names == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, names);
      }

      statement.bindLong(3, this.transferred);
      statement.bindLong(4, this.failed);
      statement.bindLong(5, this.current);
      statement.bindLong(6, this.total);
      statement.bindLong(7, this.startAt);
      String status = this.status;
      if (status == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, status);
      }

      String updateAt = this.updateAt;
      if (updateAt == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, updateAt);
      }

      Unit result;
      try {
         // setTransactionSuccessful is reached only if executeUpdateDelete returns, so a failed
         // update ends the transaction without marking it successful.
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         // Runs after the transaction ends, returning the statement even when the update throws.
         statements.releaseStatement(statement);
      }

      // Unit.INSTANCE only signals completion; the count of changed rows is not returned.
      return result;
   }
}
