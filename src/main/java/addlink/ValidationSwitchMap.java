/*
 * Builds two lookup tables, indexed by enum ordinal, that turn LinkValidationError and LinkField
 * constants into small switch branch numbers; both are filled once in the static initializer.
 */
package addlink;

/**
 * Maps {@link LinkValidationError} and {@link LinkField} constants to the branch numbers of a switch.
 */
public abstract class ValidationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Slots for constants not assigned below stay 0, so 0 marks a constant with no branch
        // number.
        int[] errorMapping = new int[LinkValidationError.values().length];
        // Each assignment has its own try, so a constant that can't be resolved at run time leaves
        // only its own slot at 0.
        try {
            errorMapping[LinkValidationError.EMPTY_TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[LinkValidationError.EMPTY_LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[LinkValidationError.INVALID_LINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[LinkValidationError.CATEGORY_NOT_SELECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = errorMapping;
        int[] fieldMapping = new int[LinkField.values().length];
        try {
            fieldMapping[LinkField.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMapping[LinkField.LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = fieldMapping;
    }
}
