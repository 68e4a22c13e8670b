package app.text;

/**
 * The tail of a generated toString: an int value, then the closing text.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String build(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }
}
