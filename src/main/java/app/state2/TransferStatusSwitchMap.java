/*
 * Same ordinal-to-case table for LoadState as TransferStatusOrderMap, except that LOADING is 3 and
 * DISPLAY is 4, so the case numbers of one array do not fit the other. Unassigned slots stay 0,
 * and each write's own try keeps a constant missing at run time from stopping class setup.
 */
package app.state2;

import adstate.LoadState;

public abstract class TransferStatusSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[LoadState.values().length];

      try {
         mapping[LoadState.LOAD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.NONE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.LOADING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.DISPLAY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.LOADED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.FAILED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.DISPLAYED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.CLOSED.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
