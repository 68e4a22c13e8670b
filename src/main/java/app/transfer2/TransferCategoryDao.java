/*
 * Converts Capability values to and from the exact upper-case names stored in the database, and
 * sets up the insert adapter and file writers for this DAO. categoryFromString and
 * categoryToString are inverses over the same sixteen names, so a value written with one reads
 * back unchanged with the other.
 */
package app.transfer2;

import app.adapters.CategoryInsertionAdapter;
import app.format.units.Capability;
import androidx.room.RoomDatabase;

import com.zalrozo.migration.persistence.MigrationDatabase;

public final class TransferCategoryDao implements CategoryConverter {
   public final RoomDatabase database;
   public final CategoryInsertionAdapter insertAdapter;

   public TransferCategoryDao(MigrationDatabase database) {
      this.database = database;
      this.insertAdapter = new CategoryInsertionAdapter(this, database, 10);
      // Kind 0 builds the delete-by-id writer and kind 1 the full-row update writer, both holding
      // this DAO so their capability column is written through categoryToString.
      new TransferredFileWriter(this, database, 0);
      new TransferredFileWriter(this, database, 1);
   }

   /**
    * Matching is exact and case-sensitive, so "sms" or " SMS" throws IllegalArgumentException with
    * the value in the message, and a null value throws NullPointerException from the string
    * switch. Example: "CALL_LOGS" returns Capability.CALL_LOGS.
    */
   public static final Capability categoryFromString(TransferCategoryDao dao, String value) {
      Capability capability;
      switch (value) {
         case "SETTINGS":
            capability = Capability.SETTINGS;
            break;
         case "VIDEOS":
            capability = Capability.VIDEOS;
            break;
         case "WHATSAPP":
            capability = Capability.WHATSAPP;
            break;
         case "MMS":
            capability = Capability.MMS;
            break;
         case "SMS":
            capability = Capability.SMS;
            break;
         case "APPS":
            capability = Capability.APPS;
            break;
         case "LINE":
            capability = Capability.LINE;
            break;
         case "PICTURES":
            capability = Capability.PICTURES;
            break;
         case "FILES":
            capability = Capability.FILES;
            break;
         case "MEMOS":
            capability = Capability.MEMOS;
            break;
         case "CONTACTS":
            capability = Capability.CONTACTS;
            break;
         case "UNKNOWN":
            capability = Capability.UNKNOWN;
            break;
         case "BOOKMARKS":
            capability = Capability.BOOKMARKS;
            break;
         case "CALENDERS":
            capability = Capability.CALENDERS;
            break;
         case "CALL_LOGS":
            capability = Capability.CALL_LOGS;
            break;
         case "AUDIOS":
            capability = Capability.AUDIOS;
            break;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
      }
      return capability;
   }

   /**
    * Returns the constant's own name, spelled exactly as categoryFromString expects, so PICTURES
    * gives "PICTURES", which maps back to PICTURES. A null capability throws NullPointerException
    * at the switch.
    */
   public static final String categoryToString(TransferCategoryDao dao, Capability capability) {
      String name;
      switch (capability) {
         case APPS:
            name = "APPS";
            break;
         case AUDIOS:
            name = "AUDIOS";
            break;
         case BOOKMARKS:
            name = "BOOKMARKS";
            break;
         case CALENDERS:
            name = "CALENDERS";
            break;
         case CALL_LOGS:
            name = "CALL_LOGS";
            break;
         case CONTACTS:
            name = "CONTACTS";
            break;
         case FILES:
            name = "FILES";
            break;
         case LINE:
            name = "LINE";
            break;
         case MEMOS:
            name = "MEMOS";
            break;
         case MMS:
            name = "MMS";
            break;
         case PICTURES:
            name = "PICTURES";
            break;
         case SETTINGS:
            name = "SETTINGS";
            break;
         case SMS:
            name = "SMS";
            break;
         case VIDEOS:
            name = "VIDEOS";
            break;
         case WHATSAPP:
            name = "WHATSAPP";
            break;
         case UNKNOWN:
            name = "UNKNOWN";
            break;
         // Reached only by a Capability constant with no case above, which fails loudly instead of
         // storing an unmapped name.
         default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + capability);
      }
      return name;
   }
}
