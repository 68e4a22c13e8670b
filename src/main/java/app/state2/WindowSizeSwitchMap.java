/*
 * Maps WindowSizeClass ordinals to the case numbers Compact 1, Medium 2 and Expanded 3, with the
 * first two swapped relative to WindowSizeOrderMap; missing constants leave 0.
 */
package app.state2;

import app.ui3.WindowSizeClass;

public abstract class WindowSizeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[WindowSizeClass.values().length];

      try {
         mapping[WindowSizeClass.Compact.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[WindowSizeClass.Medium.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[WindowSizeClass.Expanded.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
