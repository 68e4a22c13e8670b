/*
 * Converts between raw byte counts and values in binary units, each step a factor of 1024.
 * toLargestUnit divides repeatedly and pairs the largest unit whose value is at least one with
 * that value. toBytes multiplies back by the unit's power of 1024.
 */
package app.datetime;

import app.format.DateFormatter;
import app.format.bytes.SizeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class ByteSizeFormatter implements DateFormatter {
    public static Pair toLargestUnit(long size) {
        // A float keeps about 24 bits of precision, so very large counts are rounded before any
        // division.
        float bytes = (float) size;
        float kilobytes = bytes / 1024.0f;
        float megabytes = kilobytes / 1024.0f;
        float gigabytes = megabytes / 1024.0f;
        float terabytes = gigabytes / 1024.0f;
        // Units are checked from largest down, so 1536 gives 1.5 KB, while zero or negative sizes
        // fall through to BYTES.
        if (terabytes >= 1.0f) {
            return TuplesKt.to(Float.valueOf(terabytes), SizeUnit.TB);
        }
        if (gigabytes >= 1.0f) {
            return TuplesKt.to(Float.valueOf(gigabytes), SizeUnit.GB);
        }
        if (megabytes >= 1.0f) {
            return TuplesKt.to(Float.valueOf(megabytes), SizeUnit.MB);
        }
        if (kilobytes >= 1.0f) {
            return TuplesKt.to(Float.valueOf(kilobytes), SizeUnit.KB);
        }
        return TuplesKt.to(Float.valueOf(bytes), SizeUnit.BYTES);
    }

    /**
     * Multiplication is plain long arithmetic that wraps around on overflow; for example, 3 with
     * MB yields 3145728.
     */
    public static long toBytes(long value, SizeUnit sizeUnit) {
        long multiplier;
        switch (sizeUnit) {
            case BYTES:
                return value;
            case KB:
                multiplier = 1024L;
                break;
            case MB:
                multiplier = 1048576L;
                break;
            case GB:
                multiplier = 1073741824L;
                break;
            case TB:
                multiplier = 1099511627776L;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return value * multiplier;
    }
}
