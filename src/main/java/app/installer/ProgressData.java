/*
 * Immutable value holding a progress reading: the current progress, a maximum and an indeterminate
 * flag. It has value-based equality, matching hashing and a readable string form.
 */
package app.installer;

import app.text.StringBuilderUtils;

public final class ProgressData {
  public final int progress;
  public final int max;
  public final boolean isIndeterminate;

  /**
   * Bit mask defaultsMask picks which arguments fall back to defaults: bit 1 gives progress 0, bit 2 gives
   * max 100, bit 4 gives isIndeterminate false. For example, mask 6 with (40, 7, true) yields
   * progress 40, max 100, false.
   */
  public ProgressData(int progress, int max, boolean isIndeterminate, int defaultsMask) {
    // The parameters are resolved first so that each final field is assigned exactly once.
    progress = (defaultsMask & 1) != 0 ? 0 : progress;
    max = (defaultsMask & 2) != 0 ? 100 : max;
    isIndeterminate = (defaultsMask & 4) != 0 ? false : isIndeterminate;
    this.progress = progress;
    this.max = max;
    this.isIndeterminate = isIndeterminate;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ProgressData)) {
      return false;
    }

    ProgressData that = (ProgressData) obj;
    // All three fields must match, the same fields hashCode combines, so equal objects hash alike.
    if (this.progress != that.progress) return false;
    if (this.max != that.max) return false;
    if (this.isIndeterminate != that.isIndeterminate) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Fields are folded in order with multiplier 31. For example (40, 100, false) gives (40*31 +
    // 100)*31 + 1237 = 42777.
    return (((Integer.hashCode(this.progress) * 31) + Integer.hashCode(this.max)) * 31) + Boolean.hashCode(this.isIndeterminate);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("ProgressData(progress=");
    sb.append(this.progress);
    sb.append(", max=");
    sb.append(this.max);
    sb.append(", isIndeterminate=");
    return StringBuilderUtils.appendBooleanAndSuffix(sb, this.isIndeterminate, ")");
  }
}
