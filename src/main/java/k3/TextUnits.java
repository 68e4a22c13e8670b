package k3;

/**
 * Compose's TextUnit helpers on a packed TextUnit value (a long: the unit type in the upper bits,
 * the float value's bits in the lower 32), under the name that DimenSp calls.
 */
public final class TextUnits {
    private static final long UNIT_MASK = 0xFF00000000L;
    private static final long SP = 0x100000000L;
    private static final long EM = 0x200000000L;

    private TextUnits() {
    }

    /** TextUnit equality: the same unit and value. */
    public static boolean a(long first, long second) {
        return first == second;
    }

    /** TextUnit hashCode. */
    public static int d(long packed) {
        return Long.hashCode(packed);
    }

    /** TextUnit toString, e.g. "14.0.sp", "1.5.em" or "Unspecified". */
    public static String e(long packed) {
        float value = Float.intBitsToFloat((int) packed);
        long unit = packed & UNIT_MASK;
        if (unit == SP) {
            return value + ".sp";
        }
        if (unit == EM) {
            return value + ".em";
        }
        return "Unspecified";
    }
}
