/*
 * Maps each AppMode ordinal to a case number, SIMPLE to 1 and SMART to 2, so a switch can branch
 * on an int; unset slots stay 0.
 */
package app.ads;

import app.modes.AppMode;

public abstract class ModeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[AppMode.values().length];

      try {
         mapping[AppMode.SIMPLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[AppMode.SMART.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
