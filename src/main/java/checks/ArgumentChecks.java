package checks;

/**
 * Argument checks that the generated code runs before sizing a collection.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /**
     * Returns value when it is zero or more; otherwise throws, naming the argument.
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
