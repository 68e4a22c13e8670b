/*
 * Assigns each Capability constant a case number from 1 to 16 by its ordinal, in the order of the
 * writes below, from APPS as 1 through UNKNOWN as 16. The array is created in the field
 * initializer with one slot per constant, so any constant left unassigned reads 0. Each assignment
 * has its own try, so a constant missing from Capability at run time throws NoSuchFieldError only
 * for that write, leaving the rest of the table filled and class setup complete.
 */
package app.transfer2;

import app.format.units.Capability;

public abstract class DataCategorySwitchMap {
   public static final int[] $SwitchMap$app$format$units$Capability = new int[Capability.values().length];

   static {
      try {
         $SwitchMap$app$format$units$Capability[Capability.APPS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.AUDIOS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.BOOKMARKS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.CALENDERS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.CALL_LOGS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.CONTACTS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.FILES.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.LINE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.MEMOS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.MMS.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.PICTURES.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.SETTINGS.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.SMS.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.VIDEOS.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$app$format$units$Capability[Capability.WHATSAPP.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         // UNKNOWN takes the last number, 16, so it stays distinct from the 0 that marks an
         // unassigned slot.
         $SwitchMap$app$format$units$Capability[Capability.UNKNOWN.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }
   }
}
