/*
 * Immutable value of eleven float spacing amounts, which the no-argument constructor sets to fixed
 * numbers, with equals, hashCode and toString over all of them. No other constructor exists, so
 * every instance holds the same values. As a result, any two instances are equal and share one
 * hash code.
 */
package dimension;


/**
 * 사용자 정의 스페이싱 데이터 클래스
 */
public final class Spacing {
  /**
   * Values rise from 0 through 2, 4, 8, 12, 16, 20, 24 and 32 to 64, and bgSpacing repeats
   * regularSpacing's 20.
   */
  public final float defaultSpacing;
  public final float microSmallSpacing;
  public final float extraSmallSpacing;
  public final float smallSpacing;
  public final float smallMediumSpacing;
  public final float mediumSpacing;
  public final float regularSpacing;
  public final float mediumLargeSpacing;
  public final float largeSpacing;
  public final float extraLargeSpacing;
  public final float bgSpacing;

  public Spacing() {
    this.defaultSpacing = 0;
    this.microSmallSpacing = 2;
    this.extraSmallSpacing = 4;
    this.smallSpacing = 8;
    this.smallMediumSpacing = 12;
    this.mediumSpacing = 16;
    this.regularSpacing = 20;
    this.mediumLargeSpacing = 24;
    this.largeSpacing = 32;
    this.extraLargeSpacing = 64;
    this.bgSpacing = 20;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Spacing)) {
      return false;
    }
    Spacing otherT = (Spacing)other;
    // Float.compare is used instead of == so the result agrees with floatToIntBits in hashCode:
    // NaN matches NaN, while 0.0f and -0.0f count as different.
    if(Float.compare(defaultSpacing, otherT.defaultSpacing) != 0) return false;
    if(Float.compare(microSmallSpacing, otherT.microSmallSpacing) != 0) return false;
    if(Float.compare(extraSmallSpacing, otherT.extraSmallSpacing) != 0) return false;
    if(Float.compare(smallSpacing, otherT.smallSpacing) != 0) return false;
    if(Float.compare(smallMediumSpacing, otherT.smallMediumSpacing) != 0) return false;
    if(Float.compare(mediumSpacing, otherT.mediumSpacing) != 0) return false;
    if(Float.compare(regularSpacing, otherT.regularSpacing) != 0) return false;
    if(Float.compare(mediumLargeSpacing, otherT.mediumLargeSpacing) != 0) return false;
    if(Float.compare(largeSpacing, otherT.largeSpacing) != 0) return false;
    if(Float.compare(extraLargeSpacing, otherT.extraLargeSpacing) != 0) return false;
    if(Float.compare(bgSpacing, otherT.bgSpacing) != 0) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash folds in the raw bits of each field as 31 * result + bits. defaultSpacing is 0,
    // whose bits are 0, so the next step gives 31 * 0 + floatToIntBits(2f) = 1073741824.
    int result = Float.floatToIntBits(defaultSpacing);
    result = 31 * result + (Float.floatToIntBits(microSmallSpacing));
    result = 31 * result + (Float.floatToIntBits(extraSmallSpacing));
    result = 31 * result + (Float.floatToIntBits(smallSpacing));
    result = 31 * result + (Float.floatToIntBits(smallMediumSpacing));
    result = 31 * result + (Float.floatToIntBits(mediumSpacing));
    result = 31 * result + (Float.floatToIntBits(regularSpacing));
    result = 31 * result + (Float.floatToIntBits(mediumLargeSpacing));
    result = 31 * result + (Float.floatToIntBits(largeSpacing));
    result = 31 * result + (Float.floatToIntBits(extraLargeSpacing));
    result = 31 * result + (Float.floatToIntBits(bgSpacing));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Spacing(");
    // Joining a float to ".dp" prints the float's decimal form first, so defaultSpacing appears as
    // default=0.0.dp and smallSpacing 8 as small=8.0.dp.
    builder.append("default=").append(defaultSpacing + ".dp").append(", ");
    builder.append("microSmall=").append(microSmallSpacing + ".dp").append(", ");
    builder.append("extraSmall=").append(extraSmallSpacing + ".dp").append(", ");
    builder.append("small=").append(smallSpacing + ".dp").append(", ");
    builder.append("smallMedium=").append(smallMediumSpacing + ".dp").append(", ");
    builder.append("medium=").append(mediumSpacing + ".dp").append(", ");
    builder.append("regular=").append(regularSpacing + ".dp").append(", ");
    builder.append("mediumLarge=").append(mediumLargeSpacing + ".dp").append(", ");
    builder.append("large=").append(largeSpacing + ".dp").append(", ");
    builder.append("extraLarge=").append(extraLargeSpacing + ".dp").append(", ");
    // bgSpacing keeps its full field name as its label, while every other label drops the Spacing
    // suffix; the entry closes with a parenthesis instead of a separator.
    builder.append("bgSpacing=").append(bgSpacing + ".dp").append(")");
    return builder.toString();
  }
}
