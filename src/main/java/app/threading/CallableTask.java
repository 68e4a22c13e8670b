/*
 * A single Callable that runs one of many small background jobs, chosen by kind and fed by two
 * untyped arguments. call is the entry point and routes each kind to a helper. The helpers run a
 * plain action, load a composition from a stream, string or zip, read rows into entities, write
 * entities inside a database transaction, handle cached crash reports, or run a detector over
 * query parameters. Each helper is public and switches on kind again, so calling one directly with
 * a kind it does not list falls into its default branch. arg1 and arg2 must hold the types the
 * chosen kind casts them to, or the cast throws ClassCastException.
 */
package app.threading;

import android.database.Cursor;
import android.util.Log;

import sqlite.j_2;

import crash.AllGrantedState;
import crash.ReportFileFilter;
import crash.TaskStarter;

import bookmark.BookmarkItemEntity;
import bookmark.CategoryEntity;

import com.brabedor.module.contactcleanupcore.models.Contact;
import com.google.android.gms.internal.mlkit_vision_common.zzlx;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import app.content.ComponentHolder;

import app.contacts4.ContactConverters;
import app.contacts4.ContactDaoImpl;
import app.contacts4.RawContactDao;

import app.bookmarks.data.BookmarkDao;
import app.bookmarks.data.CategoryDao;

import app.transfer2.DialogComponents;
import app.transfer2.FileTransferDao;
import app.transfer2.TransferCategoryDao;
import app.transfer2.TransferDaoHolder;
import app.transfer2.TransferRepository;

import app.transfer.entity.FileTransferEntity;
import app.transfer.entity.TransferredFileInfo;

import app.ui.actions.AppDatabase;
import app.ui.actions.SqlQuery;

import app.ui.compose2.RoomStatement;

import app.ui.helpers.HashUtils;

import text.AwaitHelper;

import errors.DataAccessException;

import vision.QueryParams;

import cursors.ViewFinder;

import dbutil.CoroutineLauncher;

import json.JsonSourceReader;

import reports.ReportCleaner;
import reports.ReportDirectories;

import collection.DataCollectionState;

import jobs.InstallRequestBuilder;

import async.CompositionLoader;
import async.TaskResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.zip.ZipInputStream;

import kotlin.Unit;

public final class CallableTask implements Callable {
    // Selects which task this instance runs.
    public final int kind;
    /**
     * The object the work acts on, such as the DAO, repository or builder whose database or state
     * is used, or the query parameters for the detector kind.
     */
    public final Object arg2;
    /**
     * The payload for the work: a runnable, stream, string, entity, list, SQL query, flag or
     * detector, depending on kind.
     */
    public final Object arg1;

    /**
     * The second parameter goes into arg2 and the third into arg1. For database kinds, pass the
     * DAO first and the entity, list or query second.
     */
    public CallableTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg2 = obj;
        this.arg1 = obj2;
    }

    /**
     * Serves kinds 18 and 20. For kind 18, arg1 is a Boolean flag: false deletes the cached report
     * files and resolves at once, while true opens data collection and chains the send step after
     * the pending task. Kind 20 hands arg2 and arg1 to TaskStarter.
     */
    public final Task handleCrashReports() {
        switch (this.kind) {
            case 18:
                Boolean bool = (Boolean) this.arg1;
                if (!bool.booleanValue()) {
                    // Level 2 is Log.VERBOSE, so this message is written only when verbose logging
                    // is enabled for that tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    InstallRequestBuilder installRequestBuilder = (InstallRequestBuilder) this.arg2;
                    AllGrantedState allGrantedState = (AllGrantedState) installRequestBuilder.controller;
                    ReportFileFilter reportFileFilter = AllGrantedState.REPORT_FILE_FILTER;
                    // Only files accepted by REPORT_FILE_FILTER in the file store directory are
                    // removed here, and the result of each delete is not checked.
                    for (File file : (List<File>) ReportDirectories.toList(((File) allGrantedState.fileStore.directory).listFiles(reportFileFilter))) {
                        file.delete();
                    }
                    // Next, every file in the three report directories is removed, with no filter
                    // applied.
                    ReportDirectories directories = ((ReportCleaner) ((AllGrantedState) installRequestBuilder.controller).reportManager.store).directories;
                    ReportCleaner.deleteFiles(ReportDirectories.toList(((File) directories.firstReportsDir).listFiles()));
                    ReportCleaner.deleteFiles(ReportDirectories.toList(((File) directories.secondReportsDir).listFiles()));
                    ReportCleaner.deleteFiles(ReportDirectories.toList(((File) directories.thirdReportsDir).listFiles()));
                    ((AllGrantedState) installRequestBuilder.controller).reportsHandledTask.trySetResult(null);
                    return Tasks.forResult(null);
                }
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }
                InstallRequestBuilder installRequestBuilder = (InstallRequestBuilder) this.arg2;
                DataCollectionState dataCollection = ((AllGrantedState) installRequestBuilder.controller).dataCollection;
                if (bool.booleanValue()) {
                    ((TaskCompletionSource) dataCollection.grantedTask).trySetResult(null);
                    Executor executor = (Executor) ((AllGrantedState) installRequestBuilder.controller).worker.executor;
                    // onSuccessTask runs the ComponentHolder continuation, built with kind 19, on
                    // the worker executor only after pendingTask succeeds. If pendingTask fails,
                    // the returned task fails with the same error.
                    return ((Task) installRequestBuilder.pendingTask).onSuccessTask(executor, new ComponentHolder(this, executor, 19));
                }
                throw new IllegalStateException("An invalid data collection token was used.");
            default:
                // Kind 20, and any kind not listed: arg2 must be a TaskStarter and arg1 a
                // RoomStatement.
                return TaskStarter.start((TaskStarter) this.arg2, (RoomStatement) this.arg1);
        }
    }

    /**
     * Serves kinds 1 to 3, loading from the InputStream, JSON string or ZipInputStream held in
     * arg1. In every branch, the String in arg2 is passed as the loader's second argument.
     */
    public final TaskResult parseResult() {
        switch (this.kind) {
            case 1:
                return CompositionLoader.fromInputStream((InputStream) this.arg1, (String) this.arg2);
            case 2:
                // The JSON string is encoded with String.getBytes, which uses the platform default
                // charset, and is then read through a buffered source.
                return CompositionLoader.fromJsonReader(new JsonSourceReader(DialogComponents.buffer(DialogComponents.source(new ByteArrayInputStream(((String) this.arg1).getBytes())))), (String) this.arg2, true);
            default:
                // Kind 3 and any unlisted kind land here, so arg1 must be a ZipInputStream.
                return CompositionLoader.fromZipStream((ZipInputStream) this.arg1, (String) this.arg2);
        }
    }

    /**
     * Serves kinds 8, 12 and 15, the last as the default. It runs the SqlQuery in arg1 against the
     * database of the DAO in arg2 and maps each row to an entity. Column indices are looked up
     * once before the loop, and an empty result gives an empty list.
     */
    public final ArrayList queryContacts() {
        switch (this.kind) {
            case 8: {
                SqlQuery query = (SqlQuery) this.arg1;
                Cursor cursor = CoroutineLauncher.query(((CategoryDao) this.arg2).database, query, false);
                try {
                    int idIndex = ViewFinder.columnIndexOrThrow(cursor, "id");
                    int nameIndex = ViewFinder.columnIndexOrThrow(cursor, "name");
                    int createdAtIndex = ViewFinder.columnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = ViewFinder.columnIndexOrThrow(cursor, "updated_at");
                    int nonEditableIndex = ViewFinder.columnIndexOrThrow(cursor, "non_edit_able");
                    int categoryTypeIndex = ViewFinder.columnIndexOrThrow(cursor, "category_type");
                    int editedIndex = ViewFinder.columnIndexOrThrow(cursor, "edited");
                    // Sized from the row count so the list does not grow while rows are added.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Nullable text columns become null on SQL NULL. Integer flags map to true
                        // for any nonzero value, so non_edit_able 1 gives true and 0 gives false.
                        // Long columns are read without a null check.
                        list.add(new CategoryEntity(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex), cursor.getInt(nonEditableIndex) != 0, cursor.isNull(categoryTypeIndex) ? null : cursor.getString(categoryTypeIndex), cursor.getInt(editedIndex) != 0));
                    }
                    return list;
                } finally {
                    // Closing in finally releases the cursor even when a row fails to map.
                    cursor.close();
                }
            }
            case 12: {
                SqlQuery query = (SqlQuery) this.arg1;
                Cursor cursor = CoroutineLauncher.query(((TransferCategoryDao) this.arg2).database, query, false);
                try {
                    int idIndex = ViewFinder.columnIndexOrThrow(cursor, "id");
                    int fileNameIndex = ViewFinder.columnIndexOrThrow(cursor, "file_name");
                    int filePathIndex = ViewFinder.columnIndexOrThrow(cursor, "file_path");
                    int transferredTimeIndex = ViewFinder.columnIndexOrThrow(cursor, "transferred_time");
                    int capabilityIndex = ViewFinder.columnIndexOrThrow(cursor, "capability");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as an int. capability is read without a null check and turned
                        // into its enum value through the DAO's helper.
                        list.add(new TransferredFileInfo(cursor.getInt(idIndex), cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.getLong(transferredTimeIndex), TransferCategoryDao.__Capability_enumMap_stringToCapability((TransferCategoryDao) this.arg2, cursor.getString(capabilityIndex))));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Kind 15 and any unlisted kind: arg2 must be a RawContactDao.
            default: {
                SqlQuery query = (SqlQuery) this.arg1;
                Cursor cursor = CoroutineLauncher.query(((RawContactDao) this.arg2).database, query, false);
                try {
                    int contactIdIndex = ViewFinder.columnIndexOrThrow(cursor, "contactId");
                    int nameIndex = ViewFinder.columnIndexOrThrow(cursor, "name");
                    int uriIndex = ViewFinder.columnIndexOrThrow(cursor, "uri");
                    int phoneNumbersIndex = ViewFinder.columnIndexOrThrow(cursor, "phone_numbers");
                    int emailsIndex = ViewFinder.columnIndexOrThrow(cursor, "emails");
                    int addressesIndex = ViewFinder.columnIndexOrThrow(cursor, "addresses");
                    int eventsIndex = ViewFinder.columnIndexOrThrow(cursor, "events");
                    int accountIndex = ViewFinder.columnIndexOrThrow(cursor, "account");
                    int organizationIndex = ViewFinder.columnIndexOrThrow(cursor, "organization");
                    int noteIndex = ViewFinder.columnIndexOrThrow(cursor, "note");
                    int duplicatesIndex = ViewFinder.columnIndexOrThrow(cursor, "num_of_duplicates");
                    int photoUriIndex = ViewFinder.columnIndexOrThrow(cursor, "photo_uri");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Contact contact = new Contact();
                        contact.setContactId(cursor.getLong(contactIdIndex));
                        contact.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                        contact.setUri(cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex));
                        // Phone numbers, emails, addresses and events are each stored as a single
                        // string and rebuilt by the DAO's converters; organization goes through
                        // the static converter instead.
                        contact.setPhoneNumbers(((RawContactDao) this.arg2).converters.toPhoneNumbers(cursor.isNull(phoneNumbersIndex) ? null : cursor.getString(phoneNumbersIndex)));
                        contact.setEmails(((RawContactDao) this.arg2).converters.toEmails(cursor.isNull(emailsIndex) ? null : cursor.getString(emailsIndex)));
                        contact.setAddresses(((RawContactDao) this.arg2).converters.toAddresses(cursor.isNull(addressesIndex) ? null : cursor.getString(addressesIndex)));
                        contact.setEvents(((RawContactDao) this.arg2).converters.toEvents(cursor.isNull(eventsIndex) ? null : cursor.getString(eventsIndex)));
                        contact.setAccount(cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex));
                        contact.setOrganization(ContactConverters.toOrganization(cursor.isNull(organizationIndex) ? null : cursor.getString(organizationIndex)));
                        contact.setNote(cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex));
                        contact.setNumOfDuplicates(cursor.getInt(duplicatesIndex));
                        contact.setPhotoUri(cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex));
                        list.add(contact);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws DataAccessException {
        // Routes by kind: 0, 17 and 19 run an action and return null; 1 to 3 load a composition;
        // 8, 12 and 15 query rows; 18 and 20 return a crash-report Task. The remaining kinds up to
        // 16 write to the database and return Unit, and any kind outside 0 to 20 runs the detector
        // branch.
        switch (this.kind) {
            case 0:
            case 17:
            case 19:
                runAction();
                return null;
            case 1:
            case 2:
            case 3:
                return parseResult();
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
                return executeUpdate();
            case 8:
            case 12:
            case 15:
                return queryContacts();
            case 18:
            case 20:
                return handleCrashReports();
            default:
                // Detector branch: arg1 holds the MobileVisionBase and arg2 its QueryParams, as
                // the scanner constructor sets them.
                MobileVisionBase mobileVisionBase = (MobileVisionBase) this.arg1;
                QueryParams queryParams = (QueryParams) this.arg2;
                // The trace object opened here is closed on both the success and the failure path.
                zzlx trace = zzlx.zze("detectorTaskWithResource#run");
                trace.zzb();
                List list;
                try {
                    list = mobileVisionBase.c.s(queryParams);
                } catch (Throwable th) {
                    // On failure the trace is still closed. If closing also throws, that error is
                    // attached to the original as suppressed through a reflective addSuppressed
                    // lookup, and it is dropped if that lookup fails. The original throwable is
                    // rethrown in every case.
                    try {
                        trace.close();
                    } catch (Throwable th2) {
                        try {
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                        } catch (Exception unused) {
                        }
                    }
                    throw th;
                }
                trace.close();
                return list;
        }
    }

    /**
     * Serves the write kinds. Each branch opens a transaction on the DAO's database, inserts arg1
     * through an adapter, marks the transaction successful and returns Unit. endTransaction in
     * finally commits only if that mark was reached, so an insert that throws is rolled back.
     */
    public final Unit executeUpdate() {
        switch (this.kind) {
            case 4: {
                BookmarkDao dao = (BookmarkDao) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((BookmarkDao) this.arg2).insertAdapter.insert((BookmarkItemEntity) this.arg1);
                    ((BookmarkDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            // Same pattern, but the whole list goes through upsertAdapter inside one transaction,
            // so a failure part-way leaves none of it written.
            case 5: {
                BookmarkDao dao = (BookmarkDao) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((BookmarkDao) this.arg2).upsertAdapter.insertAll((List) this.arg1);
                    ((BookmarkDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            // Kinds 6 and 7 write categories, singly or as a list, through the same
            // insertionAdapter.
            case 6: {
                CategoryDao dao = (CategoryDao) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((CategoryDao) this.arg2).insertionAdapter.insert((CategoryEntity) this.arg1);
                    ((CategoryDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 7: {
                CategoryDao dao = (CategoryDao) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((CategoryDao) this.arg2).insertionAdapter.insertAll((List) this.arg1);
                    ((CategoryDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            // Kinds 9, 10, 11, 13 and 14 follow the same pattern for transfer records and
            // contacts; arg2 must match the type each case casts it to.
            case 9: {
                TransferDaoHolder dao = (TransferDaoHolder) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((TransferDaoHolder) this.arg2).insertAdapter.insertAll((List) this.arg1);
                    ((TransferDaoHolder) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 10: {
                FileTransferDao dao = (FileTransferDao) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((FileTransferDao) this.arg2).insertAdapter.insert((FileTransferEntity) this.arg1);
                    ((FileTransferDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 11: {
                TransferCategoryDao dao = (TransferCategoryDao) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((TransferCategoryDao) this.arg2).insertAdapter.insert((TransferredFileInfo) this.arg1);
                    ((TransferCategoryDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            case 13: {
                TransferRepository repository = (TransferRepository) this.arg2;
                AppDatabase database = repository.database;
                database.beginTransaction();
                try {
                    ((TransferRepository) this.arg2).insertAdapter.insertAll((List) this.arg1);
                    ((TransferRepository) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    repository.database.endTransaction();
                }
            }
            case 14: {
                ContactDaoImpl dao = (ContactDaoImpl) this.arg2;
                AppDatabase database = dao.database;
                database.beginTransaction();
                try {
                    ((ContactDaoImpl) this.arg2).insertAdapter.insert((Contact) this.arg1);
                    ((ContactDaoImpl) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
            // Kind 16 and any unlisted kind delete the contacts whose contactId is in the list in
            // arg1. One placeholder is appended per element and each is bound by position, so a
            // list of three ids yields three placeholders bound at indices 1, 2 and 3.
            default: {
                StringBuilder builder = HashUtils.newBuilder("DELETE FROM contact WHERE  contactId in (");
                List list = (List) this.arg1;
                AwaitHelper.appendPlaceholders(builder, list.size());
                builder.append(")");
                RawContactDao rawContactDao = (RawContactDao) this.arg2;
                // The statement is compiled and bound before the transaction opens; only its
                // execution runs inside the transaction.
                j_2 statement = rawContactDao.database.compileStatement(builder.toString());
                // Bind indices start at 1, matching SQLite parameter numbering.
                int i = 1;
                for (Object obj : list) {
                    // Null elements take a separate binding call, and every other element must be
                    // a String or the cast throws.
                    if (obj == null) {
                        statement.Q(i);
                    } else {
                        statement.p(i, (String) obj);
                    }
                    i++;
                }
                AppDatabase database = rawContactDao.database;
                database.beginTransaction();
                try {
                    statement.C();
                    ((RawContactDao) this.arg2).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Kinds 0 and 17 run the Runnable in arg1 on the calling thread. Kind 19, and any unlisted
     * kind, calls AllGrantedState.markSession with arg2, the String in arg1 and false.
     */
    public final void runAction() {
        switch (this.kind) {
            case 0:
            case 17:
                ((Runnable) this.arg1).run();
                return;
            default:
                AllGrantedState.markSession((AllGrantedState) this.arg2, (String) this.arg1, Boolean.FALSE);
                return;
        }
    }

    /**
     * For the query kinds, arg1 is a SqlQuery, and it is released only here when the task is
     * finalized, not when queryContacts returns. Other kinds defer to Object.finalize.
     */
    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 8:
            case 12:
            case 15:
                ((SqlQuery) this.arg1).release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Stores the scanner in arg1 and the parameters in arg2, the slots that call's detector branch
     * reads. kind must be outside 0 to 20 for call to reach that branch.
     */
    public CallableTask(BarcodeScannerImpl scanner, QueryParams queryParams, int i) {
        this.kind = i;
        this.arg1 = scanner;
        this.arg2 = queryParams;
    }
}
