/*
 * Screen state with one isLoading flag, which the only constructor sets to false; equals, hashCode
 * and toString all depend on that flag alone.
 */
package app.state2;

import app.text.StringBuilderUtils;

public final class DashboardUiState {
   public final boolean isLoading;

   public DashboardUiState() {
      this.isLoading = false;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DashboardUiState)) {
         return false;
      } else {
         DashboardUiState state = (DashboardUiState)other;
         return this.isLoading == state.isLoading;
      }
   }

   public final int hashCode() {
      boolean isLoading = this.isLoading;
      // Matches the Boolean.hashCode values: 1237 for false, 1231 for true.
      return !isLoading ? 1237 : 1231;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("DashboardUiState(isLoading=");
      return StringBuilderUtils.appendBooleanAndSuffix(builder, this.isLoading, ")");
   }
}
