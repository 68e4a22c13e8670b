package app.attrs;

/**
 * final fixes only the array references; elements stay writable and any change is seen by every
 * reader.
 */
public abstract class AttributeIds {
    public static final int[] colorAttrs = new int[]{ 16843087, 16843697 };

    public static final int[] paddingAttrs = new int[]{
            2130969185, 2130969697,
            2130969837
    };

    public static final int[] iconAttrs = new int[]{ 2130968986 };
    public static final int[] featureDescription = com.brabedor.datatransferapp.filesharing.R.styleable.FeatureDescriptionView;

    public static final int[] tintAttrs = new int[]{ 2130968761 };

    public static final int[] layoutAttrs = new int[]{
            2130968998, 2130969000, 2130969041
    };
}
