package dimension;

/**
 * Attribute resource id arrays.
 */
public abstract class ResIds {

  /**
   * Entries must not be written to; final fixes only the array reference, not its elements.
   */
  public static final int[] attrIds = {
      16843017,
      2130968690,
      2130968936,
      2130968937,
      2130968938,
      2130968939,
      2130968940,
      2130969145,
      2130969617,
      2130969618,
      2130969619,
      2130969620,
      2130969621,
      2130969622,
      2130969623,
      2130969624,
      2130969625};

  public static final int[] extraAttrIds = {2130969319};
}
