/*
 * Maps LabelStyle ordinals to case numbers, SHORT to 1 and SIMPLE to 2; other ordinals, and
 * constants missing at run time, stay 0.
 */
package app.ui3;

public abstract class LabelStyleSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[LabelStyle.values().length];

      try {
         mapping[LabelStyle.SHORT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[LabelStyle.SIMPLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
