/*
 * Value type whose instances all equal one another: equals accepts any SubscriptionScreenConfig,
 * and hashCode returns one fixed constant to match.
 */
package app.billing;

public final class SubscriptionScreenConfig {
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof SubscriptionScreenConfig) ? false : true;
      }
   }

   public final int hashCode() {
      return 1228341;
   }

   public final String toString() {
      return "SubscriptionScreenConfiguration(showSkipButton=false, showBackButton=false, addToBackStack=false)";
   }
}
