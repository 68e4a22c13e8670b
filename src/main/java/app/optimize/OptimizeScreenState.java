/*
 * Immutable screen state carrying one loading flag, with equality, hashing and text output all
 * derived from that flag alone.
 */
package app.optimize;

import app.text.StringBuilderUtils;

public final class OptimizeScreenState {
   public final boolean loading;

   public OptimizeScreenState(boolean loading) {
      this.loading = loading;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OptimizeScreenState)) {
         return false;
      } else {
         OptimizeScreenState state = (OptimizeScreenState)other;
         return this.loading == state.loading;
      }
   }

   public final int hashCode() {
      boolean loading = this.loading;
      // Same pair of values Boolean.hashCode gives, so equal states hash alike: false gives 1237,
      // true gives 1231.
      return !loading ? 1237 : 1231;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("OptimizeScreenUiState(loading=");
      return StringBuilderUtils.appendBooleanAndSuffix(builder, this.loading, ")");
   }
}
