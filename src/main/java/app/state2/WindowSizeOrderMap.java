/*
 * Maps WindowSizeClass ordinals to the case numbers Medium 1, Compact 2 and Expanded 3 for
 * int-based switching; each try lets a constant missing at run time leave its slot at 0.
 */
package app.state2;

import app.ui3.WindowSizeClass;

public abstract class WindowSizeOrderMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[WindowSizeClass.values().length];

      try {
         mapping[WindowSizeClass.Medium.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[WindowSizeClass.Compact.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[WindowSizeClass.Expanded.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
