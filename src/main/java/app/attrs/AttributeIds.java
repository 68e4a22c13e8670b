/*
 * Static arrays of attribute resource ids kept as shared constants; featureDescription points at
 * an existing styleable array, while the others are built inline.
 */
package app.attrs;

import com.brabedor.datatransferapp.filesharing.R;

public abstract class AttributeIds {
    /**
     * The raw ids are used as they stand; when an array like this is passed to a styled-attribute
     * lookup, each value is read back at its position in the array, so reordering entries shifts
     * those indexes.
     */
    public static final int[] colorAttrs = new int[]{ 16843087, 16843697 };

    public static final int[] paddingAttrs = new int[]{
            R.attr.suggestion_title, R.attr.suggestion_details,
            R.attr.suggestion_highlight
    };

    public static final int[] iconAttrs = new int[]{ R.attr.button_label };
    public static final int[] featureDescription = com.brabedor.datatransferapp.filesharing.R.styleable.FeatureDescriptionView;

    public static final int[] tintAttrs = new int[]{ R.attr.data_text };

    public static final int[] layoutAttrs = new int[]{
            R.attr.layout_attrs_0, R.attr.layout_attrs_1, R.attr.layout_attrs_2
    };
}
