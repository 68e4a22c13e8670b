package app.state2;

import app.ui3.State;

/**
 * Compact 1, Medium 2, Expanded 3; any constant without an entry reads 0.
 */
public abstract class WindowSizeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[State.values().length];

      try {
         mapping[State.Compact.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[State.Medium.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[State.Expanded.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
