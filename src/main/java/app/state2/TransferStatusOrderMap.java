/*
 * Numbers the LoadState constants 1 to 8 by ordinal so a switch can branch on an int, with DISPLAY
 * as 3 and LOADING as 4; ordinals never assigned stay 0. Each write has its own try, so a constant
 * absent from LoadState at run time only leaves its slot at 0 instead of stopping class setup.
 */
package app.state2;

import adstate.LoadState;

public abstract class TransferStatusOrderMap {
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
         mapping[LoadState.DISPLAY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LoadState.LOADING.ordinal()] = 4;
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
