package app.state2;

import app.status.TransferStatus;

/**
 * DISPLAY is 3 and LOADING 4 here, the reverse of TransferStatusSwitchMap; the other labels match.
 */
public abstract class TransferStatusOrderMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[TransferStatus.values().length];

      // Each entry is guarded so a constant missing at runtime leaves its slot 0 instead of
      // failing class initialization.
      try {
         mapping[TransferStatus.LOAD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.NONE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.DISPLAY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.LOADING.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.LOADED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.FAILED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.DISPLAYED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[TransferStatus.CLOSED.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
