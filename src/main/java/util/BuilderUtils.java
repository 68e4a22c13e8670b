package util;

/**
 * The tail of a generated toString: a value, then the closing text.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
