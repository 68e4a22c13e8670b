/*
 * Runs one prepared Room query and turns every result row into a Contact, returning the list
 * through Callable.call(). call() always forwards to loadContacts(), which switches on variant.
 * Cases 0 to 4 map columns by name inline; 5, 6, 7, 9, 10 and every other value go to private
 * readers that also map by name; 8 goes to the one reader that uses fixed column positions. Each
 * path takes the database and converter from the DAO, opens a cursor through
 * CoroutineLauncher.query, fills a list presized to the row count and closes the cursor in a
 * finally block. No path of call() releases the statement; only finalize() does.
 */
package app.contacts4;

import android.database.Cursor;

import com.brabedor.module.contactcleanupcore.models.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cursors.ViewFinder;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import launcher.CoroutineLauncher;

/**
 * Implementing Callable lets any code that accepts one run the query and receive the contacts. The
 * three public final fields are assigned once in the constructor, so an instance stays bound to
 * one DAO, one statement and one variant for its whole life.
 */
public final class ContactLoadTask implements Callable<List<Contact>> {
   // Selects which of the DAO's queries this task serves; all variants map rows to Contact.
   public final int variant;
   /**
    * Every mapping path reads two things from this DAO when it starts: its database and its
    * converter. Both are fetched on each run, so the task uses whatever the DAO holds when call()
    * executes.
    */
   public final ContactDaoImpl dao;
   /**
    * Passed unchanged to CoroutineLauncher.query on every run, so repeated calls reuse the same
    * bound query. It is released only in finalize(), so it has to stay usable for as long as this
    * task can still be called.
    */
   public final RoomSQLiteQuery statement;

   /**
    * Stores the three arguments without checks. A null dao surfaces only when a mapping path reads
    * dao.database, and a null statement only when a query or finalize() uses it. Any int is
    * accepted as variant, because values outside 0 to 10 fall to each switch's default branch.
    */
   public ContactLoadTask(ContactDaoImpl dao, RoomSQLiteQuery statement, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.statement = statement;
   }

   /**
    * Every branch, default included, performs the same release, so the variant plays no part here.
    * The statement is released only when the garbage collector finalizes this object, which
    * happens at no fixed time; until then the task keeps holding it.
    */
   @Override
   public final void finalize() {
      switch(variant) {
      case 0:
         this.statement.release();
         break;
      case 1:
         this.statement.release();
         break;
      case 2:
         this.statement.release();
         break;
      case 3:
         this.statement.release();
         break;
      case 4:
         this.statement.release();
         break;
      case 5:
         this.statement.release();
         break;
      case 6:
         this.statement.release();
         break;
      case 7:
         this.statement.release();
         break;
      case 8:
         this.statement.release();
         break;
      case 9:
         this.statement.release();
         break;
      case 10:
         this.statement.release();
         break;
      // Negative values and anything above 10, such as -1 or 11, end up here and get the same
      // release as the numbered cases.
      default:
         this.statement.release();
      }

   }

   // Reads the columns by position rather than by column name.
   private ArrayList readContactsByIndex() {
      // The DAO's database is what CoroutineLauncher.query runs against. Copying it and the
      // converter into locals means each row's parse calls reuse one reference instead of reading
      // the DAO fields again.
      RoomDatabase __db = this.dao.database;
      PowerValue __PowerValue = this.dao.converter;
      // The cursor opened here belongs to this method. The finally block below closes it on normal
      // exit and also when a read or a parse throws; in that case the exception propagates and no
      // partial list is returned.
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         // Presized to getCount(), so adding rows never has to grow the backing array. With zero
         // rows the loop body never runs and an empty list, not null, is returned.
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         // The outer loop runs exactly once: the inner moveToNext() loop walks every row until the
         // cursor is exhausted, then the break leaves with the finished list, so the pair behaves
         // like a single loop.
         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               // Position 0 is read with getLong and no isNull check, unlike the text columns, so
               // the query has to supply a non-null id as its first column.
               long _tmpContactId = _cursor.getLong(0);
               _item.setContactId(_tmpContactId);
               // Positions must match the SELECT order exactly: 0 id, 1 addresses, 2 account, 3
               // name, 4 phone numbers, 5 emails, 6 uri, 7 events, 8 organization, 9 note, 10
               // photo URI, 11 duplicate count. If a query put name at position 1, the name text
               // would be handed to parseAddresses, and nothing in this method would detect the
               // mismatch.
               String _tmpAddresses_1 = _cursor.isNull(1) ? null : _cursor.getString(1);
               // The converter receives null whenever the column is SQL NULL. What that produces
               // is decided inside PowerValue, and the result is stored on the Contact exactly as
               // returned.
               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpAccount = _cursor.isNull(2) ? null : _cursor.getString(2);
               _item.setAccount(_tmpAccount);
               String _tmpName = _cursor.isNull(3) ? null : _cursor.getString(3);
               _item.setName(_tmpName);
               String _tmpPhoneNumbers_1 = _cursor.isNull(4) ? null : _cursor.getString(4);
               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1 = _cursor.isNull(5) ? null : _cursor.getString(5);
               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpUri = _cursor.isNull(6) ? null : _cursor.getString(6);
               _item.setUri(_tmpUri);
               String _tmpEvents_1 = _cursor.isNull(7) ? null : _cursor.getString(7);
               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpOrganization_1 = _cursor.isNull(8) ? null : _cursor.getString(8);
               // parseOrganization is called on the PowerValue class rather than on the converter
               // instance the other parsers use, so it is a static method and does not depend on
               // dao.converter.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote = _cursor.isNull(9) ? null : _cursor.getString(9);
               _item.setNote(_tmpNote);
               String _tmpPhotoUri;
               // The photo URI gets the same isNull guard as the other text columns, written here
               // as an if/else, so SQL NULL becomes Java null explicitly instead of through
               // getString.
               if (_cursor.isNull(10)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(10);
               }

               _item.setPhotoUri(_tmpPhotoUri);
               // Position 11 is the last column. It is read with getInt and no null check, so the
               // query has to supply the duplicate count as a non-null integer.
               int _tmpNumOfDuplicates = _cursor.getInt(11);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               // Rows are appended in cursor order, so the list keeps whatever ordering the
               // query's SQL defines, and no sorting happens here.
               _result.add(_item);
            }

            contacts = _result;
            break;
         }
      } finally {
         // Runs on both normal exit and exceptions, so a cursor opened by this path never outlives
         // the method.
         _cursor.close();
      }

      // Returns the raw ArrayList. Only Contact objects are ever added, so callers that receive it
      // through call() as List<Contact> see only Contact elements.
      return contacts;
   }

   /**
    * Maps rows by column name. Each of the twelve indexes is resolved once before the loop, so the
    * query may select the columns in any order, unlike readContactsByIndex. loadContacts() sends
    * variant 10 here, and the body matches readContactsFirst statement for statement.
    */
   private ArrayList readContactsFifth() {
      RoomDatabase __db = this.dao.database;
      // The converter supplies the instance parsers for phone numbers, emails, addresses and
      // events; organization goes through the static PowerValue method instead.
      PowerValue __PowerValue = this.dao.converter;
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         // These strings are database column names, snake_case except for contactId. The same
         // twelve names appear in every name-based path of this class, eleven paths in all, so
         // renaming a column in the schema means changing each copy.
         int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
         int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
         int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
         int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
         int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
         int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
         int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
         int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
         int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
         int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
         int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
         // This is the last of the twelve lookups, all done before the loop. For 1,000 rows the
         // cursor resolves twelve names instead of twelve thousand.
         int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
         // getCount() gives the total number of rows in the result. For 0 rows the list starts
         // empty and is returned unchanged, still a list object.
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               // The id and the duplicate count are the only values read without an isNull check;
               // every other column maps SQL NULL to Java null first.
               long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
               _item.setContactId(_tmpContactId);
               String _tmpName;
               // Each nullable text column is tested before it is read, so a NULL name is stored
               // as null on the Contact.
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               _item.setName(_tmpName);
               String _tmpUri;
               if (_cursor.isNull(_cursorIndexOfUri)) {
                  _tmpUri = null;
               } else {
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
               }

               _item.setUri(_tmpUri);
               String _tmpPhoneNumbers_1;
               if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers_1 = null;
               } else {
                  _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
               }

               // Phone numbers arrive as a single string per row and are expanded into a List by
               // the converter; a null string is passed through for the converter to handle.
               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1;
               if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails_1 = null;
               } else {
                  _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
               }

               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpAddresses_1;
               if (_cursor.isNull(_cursorIndexOfAddresses)) {
                  _tmpAddresses_1 = null;
               } else {
                  _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
               }

               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpEvents_1;
               if (_cursor.isNull(_cursorIndexOfEvents)) {
                  _tmpEvents_1 = null;
               } else {
                  _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
               }

               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpAccount;
               if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmpAccount = null;
               } else {
                  _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
               }

               _item.setAccount(_tmpAccount);
               String _tmpOrganization_1;
               if (_cursor.isNull(_cursorIndexOfOrganization)) {
                  _tmpOrganization_1 = null;
               } else {
                  _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
               }

               // Organization is parsed through the static method here as well, so swapping
               // dao.converter would not change how organizations are read.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote;
               if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
               } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
               }

               _item.setNote(_tmpNote);
               // The cursor does not require columns to be read in index order, because each get
               // names its index explicitly, so the order of these setters is free to change.
               int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               String _tmpPhotoUri;
               if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
               }

               _item.setPhotoUri(_tmpPhotoUri);
               // Each row produces a new Contact, so no object is shared between list entries.
               _result.add(_item);
            }

            contacts = _result;
            break;
         }
      } finally {
         // Closes the cursor whether the loop finished or a parse threw; on a throw the partly
         // filled list is dropped with the method's frame.
         _cursor.close();
      }

      return contacts;
   }

   /**
    * Name-based reader that loadContacts() selects for variant 9. Its statements are the same as
    * readContactsFifth's, so any change to the column mapping has to be repeated here.
    */
   private ArrayList readContactsFourth() {
      RoomDatabase __db = this.dao.database;
      // The converter is copied into a local once per run and reused for every row below.
      PowerValue __PowerValue = this.dao.converter;
      // The query runs with this task's own statement, the same object that every path and every
      // call uses.
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         // The index lookups happen inside the try, so the cursor is still closed if one of them
         // throws.
         int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
         int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
         int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
         int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
         int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
         int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
         int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
         int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
         int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
         int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
         int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
         int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         // As in every reader here, this outer loop exits after a single pass through the inner
         // row loop.
         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
               _item.setContactId(_tmpContactId);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               _item.setName(_tmpName);
               String _tmpUri;
               if (_cursor.isNull(_cursorIndexOfUri)) {
                  _tmpUri = null;
               } else {
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
               }

               _item.setUri(_tmpUri);
               String _tmpPhoneNumbers_1;
               if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers_1 = null;
               } else {
                  _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
               }

               // The Contact holds the parsed list for phone numbers, not the raw column text.
               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1;
               if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails_1 = null;
               } else {
                  _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
               }

               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpAddresses_1;
               if (_cursor.isNull(_cursorIndexOfAddresses)) {
                  _tmpAddresses_1 = null;
               } else {
                  _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
               }

               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpEvents_1;
               if (_cursor.isNull(_cursorIndexOfEvents)) {
                  _tmpEvents_1 = null;
               } else {
                  _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
               }

               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpAccount;
               if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmpAccount = null;
               } else {
                  _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
               }

               _item.setAccount(_tmpAccount);
               String _tmpOrganization_1;
               if (_cursor.isNull(_cursorIndexOfOrganization)) {
                  _tmpOrganization_1 = null;
               } else {
                  _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
               }

               // Organization is the one structured field whose parser is static; its result goes
               // straight to setOrganization without a local.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote;
               if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
               } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
               }

               _item.setNote(_tmpNote);
               // num_of_duplicates is read as an int, while contactId is read as a long.
               int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               String _tmpPhotoUri;
               if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
               }

               _item.setPhotoUri(_tmpPhotoUri);
               _result.add(_item);
            }

            contacts = _result;
            break;
         }
      } finally {
         // Follows the same close-in-finally rule as the other readers; callers never receive an
         // open cursor, only the filled list.
         _cursor.close();
      }

      // Reached only after the finally block has run following a normal loop exit.
      return contacts;
   }

   /**
    * Reader for variant 7, again keyed by column names; its mapping matches readContactsFirst.
    */
   private ArrayList readContactsThird() {
      RoomDatabase __db = this.dao.database;
      PowerValue __PowerValue = this.dao.converter;
      // Each call of this method invokes CoroutineLauncher.query again on the shared statement, so
      // the task caches no result and every call reads the rows afresh.
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
         int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
         int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
         int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
         int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
         int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
         int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
         int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
         int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
         int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
         int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
         int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
         // The capacity equals the row count, and a new list is built on every call, so two calls
         // never share one list.
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
               _item.setContactId(_tmpContactId);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               _item.setName(_tmpName);
               String _tmpUri;
               if (_cursor.isNull(_cursorIndexOfUri)) {
                  _tmpUri = null;
               } else {
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
               }

               _item.setUri(_tmpUri);
               String _tmpPhoneNumbers_1;
               if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers_1 = null;
               } else {
                  _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
               }

               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1;
               if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails_1 = null;
               } else {
                  _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
               }

               // Emails follow phone numbers; both are text columns turned into lists by instance
               // methods of the converter.
               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpAddresses_1;
               if (_cursor.isNull(_cursorIndexOfAddresses)) {
                  _tmpAddresses_1 = null;
               } else {
                  _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
               }

               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpEvents_1;
               if (_cursor.isNull(_cursorIndexOfEvents)) {
                  _tmpEvents_1 = null;
               } else {
                  _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
               }

               // Events use the same read-nullable-text-then-parse pattern as addresses;
               // parseEvents receives null for a NULL column.
               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpAccount;
               if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmpAccount = null;
               } else {
                  _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
               }

               _item.setAccount(_tmpAccount);
               String _tmpOrganization_1;
               if (_cursor.isNull(_cursorIndexOfOrganization)) {
                  _tmpOrganization_1 = null;
               } else {
                  _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
               }

               // The organization text, which may be null, is handed to
               // PowerValue.parseOrganization.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote;
               if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
               } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
               }

               _item.setNote(_tmpNote);
               int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               String _tmpPhotoUri;
               if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
               }

               _item.setPhotoUri(_tmpPhotoUri);
               _result.add(_item);
            }

            // When the inner loop ends, the list holds one Contact per row, in cursor order.
            contacts = _result;
            break;
         }
      } finally {
         // The cursor is closed here even when the loop is left through an exception.
         _cursor.close();
      }

      return contacts;
   }

   /**
    * Reader behind the default branch of loadContacts(), so any variant outside 0 to 10, for
    * example 11 or -1, ends up here. It maps by name, like readContactsFirst.
    */
   private ArrayList readContactsSixth() {
      RoomDatabase __db = this.dao.database;
      // The converter is copied into a local; its parsers expand the list-valued columns.
      PowerValue __PowerValue = this.dao.converter;
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         // The twelve names resolved here are the same set every name-based path uses, and the
         // setters below consume all twelve.
         int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
         int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
         int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
         int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
         int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
         int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
         int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
         int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
         int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
         int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
         int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
         int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
         // The list is allocated only after every index lookup has succeeded.
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
               _item.setContactId(_tmpContactId);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               _item.setName(_tmpName);
               String _tmpUri;
               if (_cursor.isNull(_cursorIndexOfUri)) {
                  _tmpUri = null;
               } else {
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
               }

               _item.setUri(_tmpUri);
               String _tmpPhoneNumbers_1;
               if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers_1 = null;
               } else {
                  _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
               }

               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1;
               if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails_1 = null;
               } else {
                  _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
               }

               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpAddresses_1;
               if (_cursor.isNull(_cursorIndexOfAddresses)) {
                  _tmpAddresses_1 = null;
               } else {
                  _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
               }

               // Addresses come from the column named addresses here, while readContactsByIndex
               // reads them from position 1.
               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpEvents_1;
               if (_cursor.isNull(_cursorIndexOfEvents)) {
                  _tmpEvents_1 = null;
               } else {
                  _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
               }

               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpAccount;
               if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmpAccount = null;
               } else {
                  _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
               }

               _item.setAccount(_tmpAccount);
               String _tmpOrganization_1;
               if (_cursor.isNull(_cursorIndexOfOrganization)) {
                  _tmpOrganization_1 = null;
               } else {
                  _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
               }

               // The organization value is parsed and set in one expression, the same as every
               // other path.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote;
               if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
               } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
               }

               _item.setNote(_tmpNote);
               int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               String _tmpPhotoUri;
               if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
               }

               // The photo URI is the last field set on each Contact before it is added.
               _item.setPhotoUri(_tmpPhotoUri);
               _result.add(_item);
            }

            contacts = _result;
            break;
         }
      } finally {
         // The cursor is closed before the list is handed back, so the Contacts hold only values
         // copied out of it.
         _cursor.close();
      }

      // Returns the same raw list type as every other path of loadContacts().
      return contacts;
   }

   /**
    * Reader for variant 6, name-based, with the same body as readContactsFirst.
    */
   private ArrayList readContactsSecond() {
      RoomDatabase __db = this.dao.database;
      PowerValue __PowerValue = this.dao.converter;
      // Opens the cursor on the shared statement; the try that follows owns its closing.
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
         int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
         int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
         int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
         int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
         int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
         int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
         int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
         int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
         int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
         int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
         int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
         // A zero-row result returns an empty list here, just as the other readers do.
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
               _item.setContactId(_tmpContactId);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               _item.setName(_tmpName);
               String _tmpUri;
               if (_cursor.isNull(_cursorIndexOfUri)) {
                  _tmpUri = null;
               } else {
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
               }

               _item.setUri(_tmpUri);
               String _tmpPhoneNumbers_1;
               if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers_1 = null;
               } else {
                  _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
               }

               // The phone-number string is parsed before setPhoneNumbers, so a parser exception
               // leaves this row out and ends the whole call.
               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1;
               if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails_1 = null;
               } else {
                  _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
               }

               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpAddresses_1;
               if (_cursor.isNull(_cursorIndexOfAddresses)) {
                  _tmpAddresses_1 = null;
               } else {
                  _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
               }

               // The address list is the converter's output for this row's text, or for null when
               // the column is NULL.
               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpEvents_1;
               if (_cursor.isNull(_cursorIndexOfEvents)) {
                  _tmpEvents_1 = null;
               } else {
                  _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
               }

               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpAccount;
               if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmpAccount = null;
               } else {
                  _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
               }

               _item.setAccount(_tmpAccount);
               String _tmpOrganization_1;
               if (_cursor.isNull(_cursorIndexOfOrganization)) {
                  _tmpOrganization_1 = null;
               } else {
                  _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
               }

               // Organization goes through the static PowerValue parser, not through the converter
               // instance.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote;
               if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
               } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
               }

               _item.setNote(_tmpNote);
               int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               String _tmpPhotoUri;
               if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
               }

               _item.setPhotoUri(_tmpPhotoUri);
               _result.add(_item);
            }

            // The single pass of the outer loop ends here with the completed list.
            contacts = _result;
            break;
         }
      } finally {
         _cursor.close();
      }

      return contacts;
   }

   /**
    * Reader for variant 5. The other name-based readers (Second to Sixth) and cases 0 to 4 of
    * loadContacts() all carry this same body.
    */
   private ArrayList readContactsFirst() {
      RoomDatabase __db = this.dao.database;
      PowerValue __PowerValue = this.dao.converter;
      // Runs the statement against the DAO's database; CoroutineLauncher.query supplies the cursor
      // this method reads.
      Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

      ArrayList contacts;
      try {
         int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
         int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
         int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
         int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
         int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
         int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
         int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
         int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
         int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
         int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
         int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
         int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
         // The list is sized from the row count before any row is read, so a 50-row result creates
         // a list with capacity 50.
         ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

         while(true) {
            while(_cursor.moveToNext()) {
               Contact _item = new Contact();
               long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
               _item.setContactId(_tmpContactId);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               _item.setName(_tmpName);
               String _tmpUri;
               if (_cursor.isNull(_cursorIndexOfUri)) {
                  _tmpUri = null;
               } else {
                  _tmpUri = _cursor.getString(_cursorIndexOfUri);
               }

               _item.setUri(_tmpUri);
               String _tmpPhoneNumbers_1;
               if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                  _tmpPhoneNumbers_1 = null;
               } else {
                  _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
               }

               // Phone numbers are parsed per row; the converter is called once for each row of
               // the result.
               List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
               _item.setPhoneNumbers(_tmpPhoneNumbers);
               String _tmpEmails_1;
               if (_cursor.isNull(_cursorIndexOfEmails)) {
                  _tmpEmails_1 = null;
               } else {
                  _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
               }

               // Emails go through parseEmails, with null for a NULL column.
               List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
               _item.setEmails(_tmpEmails);
               String _tmpAddresses_1;
               if (_cursor.isNull(_cursorIndexOfAddresses)) {
                  _tmpAddresses_1 = null;
               } else {
                  _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
               }

               List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
               _item.setAddresses(_tmpAddresses);
               String _tmpEvents_1;
               if (_cursor.isNull(_cursorIndexOfEvents)) {
                  _tmpEvents_1 = null;
               } else {
                  _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
               }

               List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
               _item.setEvents(_tmpEvents);
               String _tmpAccount;
               if (_cursor.isNull(_cursorIndexOfAccount)) {
                  _tmpAccount = null;
               } else {
                  _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
               }

               _item.setAccount(_tmpAccount);
               String _tmpOrganization_1;
               if (_cursor.isNull(_cursorIndexOfOrganization)) {
                  _tmpOrganization_1 = null;
               } else {
                  _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
               }

               // The static organization parser is called once per row, like the instance parsers
               // above.
               _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
               String _tmpNote;
               if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
               } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
               }

               _item.setNote(_tmpNote);
               // The duplicate count is taken directly from the cursor, with no conversion through
               // PowerValue.
               int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
               _item.setNumOfDuplicates(_tmpNumOfDuplicates);
               String _tmpPhotoUri;
               if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                  _tmpPhotoUri = null;
               } else {
                  _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
               }

               _item.setPhotoUri(_tmpPhotoUri);
               _result.add(_item);
            }

            // The list is assigned to contacts only after every row has been mapped, so a partly
            // built list is never returned.
            contacts = _result;
            break;
         }
      } finally {
         // The close sits in finally, so it happens on both the success path and the failure path.
         _cursor.close();
      }

      return contacts;
   }

   /**
    * Every case, default included, returns loadContacts(), so this switch does not change the
    * outcome; the real selection happens in loadContacts(). For variant 8, for example, this calls
    * loadContacts(), which then picks readContactsByIndex.
    */
   @Override
   public final List<Contact> call() {
      switch(variant) {
      case 0:
         return this.loadContacts();
      case 1:
         return this.loadContacts();
      case 2:
         return this.loadContacts();
      case 3:
         return this.loadContacts();
      case 4:
         return this.loadContacts();
      case 5:
         return this.loadContacts();
      case 6:
         return this.loadContacts();
      case 7:
         return this.loadContacts();
      case 8:
         return this.loadContacts();
      case 9:
         return this.loadContacts();
      case 10:
         return this.loadContacts();
      default:
         return this.loadContacts();
      }
   }

   /**
    * Chooses the mapping path by variant. Cases 0 to 4 run an inline name-based mapping; 5 to 10
    * and the default call private readers, and 8 is the only positional one. For example, variant
    * 3 runs the inline block below, variant 9 calls readContactsFourth and variant 12 falls to
    * readContactsSixth. Any exception from the query, a lookup or a parser propagates to the
    * caller.
    */
   public final ArrayList loadContacts() {
      switch(variant) {
      // Inline name-based mapping for variant 0. Cases 1 to 4 repeat it and it matches
      // readContactsFirst, so a column change has to be made in every copy.
      case 0: {
         RoomDatabase __db = this.dao.database;
         PowerValue __PowerValue = this.dao.converter;
         // Opens the cursor for this case; the finally block at the end of the case closes it.
         Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

         ArrayList contacts;
         // Index lookups sit inside the try, so the cursor is closed even if one of them throws.
         try {
            int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
            int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
            int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
            int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
            int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
            int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
            int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
            int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
            int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
            int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
            int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
            int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
            // With zero rows this list is returned empty.
            ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

            while(true) {
               // moveToNext() returns false after the last row, which ends the row loop.
               while(_cursor.moveToNext()) {
                  Contact _item = new Contact();
                  long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
                  _item.setContactId(_tmpContactId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUri;
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  _item.setUri(_tmpUri);
                  String _tmpPhoneNumbers_1;
                  if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                     _tmpPhoneNumbers_1 = null;
                  } else {
                     _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                  }

                  // The phone-number text is expanded by the converter instance taken from the DAO
                  // at the start of this case.
                  List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
                  _item.setPhoneNumbers(_tmpPhoneNumbers);
                  String _tmpEmails_1;
                  if (_cursor.isNull(_cursorIndexOfEmails)) {
                     _tmpEmails_1 = null;
                  } else {
                     _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
                  }

                  List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
                  _item.setEmails(_tmpEmails);
                  String _tmpAddresses_1;
                  if (_cursor.isNull(_cursorIndexOfAddresses)) {
                     _tmpAddresses_1 = null;
                  } else {
                     _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
                  }

                  List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
                  _item.setAddresses(_tmpAddresses);
                  String _tmpEvents_1;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmpEvents_1 = null;
                  } else {
                     _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
                  _item.setEvents(_tmpEvents);
                  String _tmpAccount;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmpAccount = null;
                  } else {
                     _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                  }

                  _item.setAccount(_tmpAccount);
                  String _tmpOrganization_1;
                  if (_cursor.isNull(_cursorIndexOfOrganization)) {
                     _tmpOrganization_1 = null;
                  } else {
                     _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
                  }

                  // Organization uses the static parser, independent of the DAO's converter.
                  _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  _item.setNote(_tmpNote);
                  // The duplicate count is read as an int with no isNull check.
                  int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
                  _item.setNumOfDuplicates(_tmpNumOfDuplicates);
                  String _tmpPhotoUri;
                  if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                     _tmpPhotoUri = null;
                  } else {
                     _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                  }

                  _item.setPhotoUri(_tmpPhotoUri);
                  // Each mapped row is appended in cursor order.
                  _result.add(_item);
               }

               contacts = _result;
               break;
            }
         } finally {
            // Closes the cursor for case 0 on both exit routes.
            _cursor.close();
         }

         // Returning from inside the case block ends the switch, so no case falls through into the
         // next one.
         return contacts;
      }
      // Braces give each case its own scope, so the same local names can be declared again in
      // every case. This is variant 1, with the same mapping as case 0.
      case 1: {
         RoomDatabase __db = this.dao.database;
         PowerValue __PowerValue = this.dao.converter;
         // A new cursor is opened on the shared statement for this run.
         Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

         ArrayList contacts;
         try {
            int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
            int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
            int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
            int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
            int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
            int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
            int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
            int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
            int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
            int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
            int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
            int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
            // The list is presized to the row count, exactly as in case 0.
            ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

            while(true) {
               while(_cursor.moveToNext()) {
                  Contact _item = new Contact();
                  long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
                  _item.setContactId(_tmpContactId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUri;
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  _item.setUri(_tmpUri);
                  String _tmpPhoneNumbers_1;
                  if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                     _tmpPhoneNumbers_1 = null;
                  } else {
                     _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                  }

                  // Phone numbers are parsed the same way as in every other path.
                  List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
                  _item.setPhoneNumbers(_tmpPhoneNumbers);
                  String _tmpEmails_1;
                  if (_cursor.isNull(_cursorIndexOfEmails)) {
                     _tmpEmails_1 = null;
                  } else {
                     _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
                  }

                  List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
                  _item.setEmails(_tmpEmails);
                  String _tmpAddresses_1;
                  if (_cursor.isNull(_cursorIndexOfAddresses)) {
                     _tmpAddresses_1 = null;
                  } else {
                     _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
                  }

                  List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
                  _item.setAddresses(_tmpAddresses);
                  String _tmpEvents_1;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmpEvents_1 = null;
                  } else {
                     _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
                  _item.setEvents(_tmpEvents);
                  String _tmpAccount;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmpAccount = null;
                  } else {
                     _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                  }

                  _item.setAccount(_tmpAccount);
                  String _tmpOrganization_1;
                  if (_cursor.isNull(_cursorIndexOfOrganization)) {
                     _tmpOrganization_1 = null;
                  } else {
                     _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
                  }

                  // Organization goes through the static PowerValue parser here too.
                  _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  _item.setNote(_tmpNote);
                  int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
                  _item.setNumOfDuplicates(_tmpNumOfDuplicates);
                  String _tmpPhotoUri;
                  if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                     _tmpPhotoUri = null;
                  } else {
                     _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                  }

                  _item.setPhotoUri(_tmpPhotoUri);
                  _result.add(_item);
               }

               contacts = _result;
               break;
            }
         } finally {
            // The cursor for case 1 is closed in finally.
            _cursor.close();
         }

         return contacts;
      }
      // Variant 2, with the same name-based mapping as case 0.
      case 2: {
         RoomDatabase __db = this.dao.database;
         PowerValue __PowerValue = this.dao.converter;
         // The query runs on the DAO's database with this task's statement.
         Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

         ArrayList contacts;
         try {
            int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
            int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
            int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
            int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
            int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
            int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
            int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
            int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
            int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
            int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
            int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
            int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
            // The list is allocated after the twelve index lookups.
            ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

            while(true) {
               while(_cursor.moveToNext()) {
                  Contact _item = new Contact();
                  long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
                  _item.setContactId(_tmpContactId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUri;
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  _item.setUri(_tmpUri);
                  String _tmpPhoneNumbers_1;
                  if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                     _tmpPhoneNumbers_1 = null;
                  } else {
                     _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                  }

                  // The converter turns the stored phone-number text into a list.
                  List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
                  _item.setPhoneNumbers(_tmpPhoneNumbers);
                  String _tmpEmails_1;
                  if (_cursor.isNull(_cursorIndexOfEmails)) {
                     _tmpEmails_1 = null;
                  } else {
                     _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
                  }

                  List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
                  _item.setEmails(_tmpEmails);
                  String _tmpAddresses_1;
                  if (_cursor.isNull(_cursorIndexOfAddresses)) {
                     _tmpAddresses_1 = null;
                  } else {
                     _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
                  }

                  List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
                  _item.setAddresses(_tmpAddresses);
                  String _tmpEvents_1;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmpEvents_1 = null;
                  } else {
                     _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
                  _item.setEvents(_tmpEvents);
                  String _tmpAccount;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmpAccount = null;
                  } else {
                     _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                  }

                  _item.setAccount(_tmpAccount);
                  String _tmpOrganization_1;
                  if (_cursor.isNull(_cursorIndexOfOrganization)) {
                     _tmpOrganization_1 = null;
                  } else {
                     _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
                  }

                  // Organization parsing is static, as in every path.
                  _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  _item.setNote(_tmpNote);
                  int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
                  _item.setNumOfDuplicates(_tmpNumOfDuplicates);
                  String _tmpPhotoUri;
                  if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                     _tmpPhotoUri = null;
                  } else {
                     _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                  }

                  _item.setPhotoUri(_tmpPhotoUri);
                  _result.add(_item);
               }

               contacts = _result;
               break;
            }
         } finally {
            _cursor.close();
         }

         // Hands back the list built in this case.
         return contacts;
      }
      // Variant 3, with the same name-based mapping as case 0.
      case 3: {
         RoomDatabase __db = this.dao.database;
         PowerValue __PowerValue = this.dao.converter;
         // The cursor opened here is released by the finally block of this case.
         Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

         ArrayList contacts;
         try {
            int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
            int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
            int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
            int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
            int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
            int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
            int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
            int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
            int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
            int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
            int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
            int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
            // Capacity is taken from getCount(), so no regrowth happens while rows are added.
            ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

            while(true) {
               while(_cursor.moveToNext()) {
                  Contact _item = new Contact();
                  long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
                  _item.setContactId(_tmpContactId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUri;
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  _item.setUri(_tmpUri);
                  String _tmpPhoneNumbers_1;
                  if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                     _tmpPhoneNumbers_1 = null;
                  } else {
                     _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                  }

                  List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
                  _item.setPhoneNumbers(_tmpPhoneNumbers);
                  String _tmpEmails_1;
                  if (_cursor.isNull(_cursorIndexOfEmails)) {
                     _tmpEmails_1 = null;
                  } else {
                     _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
                  }

                  List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
                  _item.setEmails(_tmpEmails);
                  String _tmpAddresses_1;
                  if (_cursor.isNull(_cursorIndexOfAddresses)) {
                     _tmpAddresses_1 = null;
                  } else {
                     _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
                  }

                  List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
                  _item.setAddresses(_tmpAddresses);
                  String _tmpEvents_1;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmpEvents_1 = null;
                  } else {
                     _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
                  _item.setEvents(_tmpEvents);
                  String _tmpAccount;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmpAccount = null;
                  } else {
                     _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                  }

                  _item.setAccount(_tmpAccount);
                  String _tmpOrganization_1;
                  if (_cursor.isNull(_cursorIndexOfOrganization)) {
                     _tmpOrganization_1 = null;
                  } else {
                     _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
                  }

                  // The organization text is parsed statically before being set.
                  _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  _item.setNote(_tmpNote);
                  int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
                  _item.setNumOfDuplicates(_tmpNumOfDuplicates);
                  String _tmpPhotoUri;
                  if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                     _tmpPhotoUri = null;
                  } else {
                     _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                  }

                  _item.setPhotoUri(_tmpPhotoUri);
                  _result.add(_item);
               }

               contacts = _result;
               break;
            }
         } finally {
            _cursor.close();
         }

         // Returns this case's list; control never reaches case 4.
         return contacts;
      }
      // Variant 4, the last inline case, with the same mapping as case 0.
      case 4: {
         RoomDatabase __db = this.dao.database;
         PowerValue __PowerValue = this.dao.converter;
         // Runs the shared statement once more for this case.
         Cursor _cursor = CoroutineLauncher.query(__db, this.statement, false);

         ArrayList contacts;
         try {
            int _cursorIndexOfContactId = ViewFinder.getColumnIndex(_cursor, "contactId");
            int _cursorIndexOfName = ViewFinder.getColumnIndex(_cursor, "name");
            int _cursorIndexOfUri = ViewFinder.getColumnIndex(_cursor, "uri");
            int _cursorIndexOfPhoneNumbers = ViewFinder.getColumnIndex(_cursor, "phone_numbers");
            int _cursorIndexOfEmails = ViewFinder.getColumnIndex(_cursor, "emails");
            int _cursorIndexOfAddresses = ViewFinder.getColumnIndex(_cursor, "addresses");
            int _cursorIndexOfEvents = ViewFinder.getColumnIndex(_cursor, "events");
            int _cursorIndexOfAccount = ViewFinder.getColumnIndex(_cursor, "account");
            int _cursorIndexOfOrganization = ViewFinder.getColumnIndex(_cursor, "organization");
            int _cursorIndexOfNote = ViewFinder.getColumnIndex(_cursor, "note");
            int _cursorIndexOfNumOfDuplicates = ViewFinder.getColumnIndex(_cursor, "num_of_duplicates");
            int _cursorIndexOfPhotoUri = ViewFinder.getColumnIndex(_cursor, "photo_uri");
            // An empty result still produces an empty list rather than null.
            ArrayList<Contact> _result = new ArrayList(_cursor.getCount());

            while(true) {
               while(_cursor.moveToNext()) {
                  Contact _item = new Contact();
                  long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
                  _item.setContactId(_tmpContactId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  _item.setName(_tmpName);
                  String _tmpUri;
                  if (_cursor.isNull(_cursorIndexOfUri)) {
                     _tmpUri = null;
                  } else {
                     _tmpUri = _cursor.getString(_cursorIndexOfUri);
                  }

                  _item.setUri(_tmpUri);
                  String _tmpPhoneNumbers_1;
                  if (_cursor.isNull(_cursorIndexOfPhoneNumbers)) {
                     _tmpPhoneNumbers_1 = null;
                  } else {
                     _tmpPhoneNumbers_1 = _cursor.getString(_cursorIndexOfPhoneNumbers);
                  }

                  List _tmpPhoneNumbers = __PowerValue.parsePhoneNumbers(_tmpPhoneNumbers_1);
                  _item.setPhoneNumbers(_tmpPhoneNumbers);
                  String _tmpEmails_1;
                  if (_cursor.isNull(_cursorIndexOfEmails)) {
                     _tmpEmails_1 = null;
                  } else {
                     _tmpEmails_1 = _cursor.getString(_cursorIndexOfEmails);
                  }

                  List _tmpEmails = __PowerValue.parseEmails(_tmpEmails_1);
                  _item.setEmails(_tmpEmails);
                  String _tmpAddresses_1;
                  if (_cursor.isNull(_cursorIndexOfAddresses)) {
                     _tmpAddresses_1 = null;
                  } else {
                     _tmpAddresses_1 = _cursor.getString(_cursorIndexOfAddresses);
                  }

                  List _tmpAddresses = __PowerValue.parseAddresses(_tmpAddresses_1);
                  _item.setAddresses(_tmpAddresses);
                  String _tmpEvents_1;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmpEvents_1 = null;
                  } else {
                     _tmpEvents_1 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  List _tmpEvents = __PowerValue.parseEvents(_tmpEvents_1);
                  _item.setEvents(_tmpEvents);
                  String _tmpAccount;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmpAccount = null;
                  } else {
                     _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                  }

                  _item.setAccount(_tmpAccount);
                  String _tmpOrganization_1;
                  if (_cursor.isNull(_cursorIndexOfOrganization)) {
                     _tmpOrganization_1 = null;
                  } else {
                     _tmpOrganization_1 = _cursor.getString(_cursorIndexOfOrganization);
                  }

                  // Static organization parsing, the same as in the other cases.
                  _item.setOrganization(PowerValue.parseOrganization(_tmpOrganization_1));
                  String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }

                  _item.setNote(_tmpNote);
                  int _tmpNumOfDuplicates = _cursor.getInt(_cursorIndexOfNumOfDuplicates);
                  _item.setNumOfDuplicates(_tmpNumOfDuplicates);
                  String _tmpPhotoUri;
                  if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                     _tmpPhotoUri = null;
                  } else {
                     _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                  }

                  _item.setPhotoUri(_tmpPhotoUri);
                  _result.add(_item);
               }

               contacts = _result;
               break;
            }
         } finally {
            _cursor.close();
         }

         // The return exits loadContacts() from case 4.
         return contacts;
      }
      // Variants 5, 6, 7, 9 and 10 go to name-based readers whose bodies match the inline cases
      // above.
      case 5:
         return this.readContactsFirst();
      case 6:
         return this.readContactsSecond();
      case 7:
         return this.readContactsThird();
      // Variant 8 is the only one that relies on column positions, so its query must select the
      // columns in readContactsByIndex's fixed order.
      case 8:
         return this.readContactsByIndex();
      case 9:
         return this.readContactsFourth();
      case 10:
         return this.readContactsFifth();
      // Every value not matched above, negative numbers included, is served by readContactsSixth.
      default:
         return this.readContactsSixth();
      }
   }
}
