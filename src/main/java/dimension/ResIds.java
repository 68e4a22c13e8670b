/*
 * Holds two static arrays of attribute ids from the app's generated R class: one of seventeen
 * entries that opens with a fixed numeric id, and one with a single entry.
 */
package dimension;

import com.brabedor.datatransferapp.filesharing.R;

/**
 * Attribute resource id arrays.
 */
public abstract class ResIds {

  /**
   * The first slot is a literal id, not an R reference; final fixes only the array reference, so
   * callers can still reassign elements.
   */
  public static final int[] attrIds = {
      16843017,
      R.attr.attr_ids_1,
      R.attr.attr_ids_2,
      R.attr.attr_ids_3,
      R.attr.attr_ids_4,
      R.attr.attr_ids_5,
      R.attr.attr_ids_6,
      R.attr.attr_ids_7,
      R.attr.attr_ids_8,
      R.attr.attr_ids_9,
      R.attr.attr_ids_10,
      R.attr.attr_ids_11,
      R.attr.attr_ids_12,
      R.attr.attr_ids_13,
      R.attr.attr_ids_14,
      R.attr.attr_ids_15,
      R.attr.attr_ids_16};

  public static final int[] extraAttrIds = {R.attr.extra_attr_ids_0};
}
