package app.text;

/**
 * The tail of a generated toString: a value, then the closing text.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendBooleanAndSuffix(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
