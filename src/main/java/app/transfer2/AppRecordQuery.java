/*
 * Runs a prepared Room query against the holder's database and turns the cursor into a result: a
 * list of ApplicationEntity rows for kind 0, otherwise one nullable Integer. Each branch closes
 * its cursor in a finally block, and finalize releases the query when the object is collected.
 */
package app.transfer2;

import android.database.Cursor;

import cursors.ViewFinder;
import launcher.CoroutineLauncher;
import app.transfer.entity.ApplicationEntity;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AppRecordQuery implements Callable {
   // 0 reads all application rows; any other value reads a single integer from the first row
   public final int kind;
   public final TransferDaoHolder holder;
   public final RoomSQLiteQuery query;

   public AppRecordQuery(TransferDaoHolder holder, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.query = query;
   }

   public final Object call() {
      switch (this.kind) {
         case 0: {
            Cursor cursor = CoroutineLauncher.query(this.holder.database, this.query, false);
            ArrayList applications;

            try {
               // Column positions are looked up by name once, before the row loop, so the loop
               // only reads by index.
               int idIndex = ViewFinder.columnIndex(cursor, "id");
               int nameIndex = ViewFinder.columnIndex(cursor, "name");
               int packageIndex = ViewFinder.columnIndex(cursor, "package");
               int versionIndex = ViewFinder.columnIndex(cursor, "version");
               int codeIndex = ViewFinder.columnIndex(cursor, "code");
               int apkPathIndex = ViewFinder.columnIndex(cursor, "apk_path");
               // Pre-sized to the row count the cursor reports.
               applications = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  int id = cursor.getInt(idIndex);
                  // Each nullable column is tested with isNull first so a NULL stays null in the
                  // entity; for code this keeps NULL apart from a real 0.
                  String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                  String packageName = cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex);
                  String version = cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex);
                  Integer code = cursor.isNull(codeIndex) ? null : Integer.valueOf(cursor.getInt(codeIndex));
                  String apkPath = cursor.isNull(apkPathIndex) ? null : cursor.getString(apkPathIndex);
                  applications.add(new ApplicationEntity(id, name, packageName, version, code, apkPath));
               }
            } finally {
               // Runs even if reading a row throws, so the cursor is closed on that path too.
               cursor.close();
            }

            return applications;
         }
         default: {
            Cursor cursor = CoroutineLauncher.query(this.holder.database, this.query, false);

            try {
               // Null when the result has no rows or the first row's first column is NULL; extra
               // rows and columns are ignored.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Both kinds release the same query, so the branch makes no difference here.
    */
   public final void finalize() {
      switch (this.kind) {
         case 0:
            this.query.release();
            break;
         default:
            this.query.release();
      }

   }
}
