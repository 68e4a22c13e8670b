/*
 * Provides static factories that validate their inputs and build spliterators over int arrays,
 * collections and iterators. Each factory rejects a null source before doing anything else. The
 * array factory also checks its index range with a before constructing anything.
 */
package j$.util;

import java.util.Iterator;

/**
 * Factories for Spliterator and subclasses
 */
public final class Spliterators {
    public static final j0_2 a = new j0_2();
    public static final h0_2 b = new h0_2();
    public static final i0_2 c = new i0_2();
    public static final g0_2 d = new g0_2();

    public static Spliterator.OfInt spliterator(int[] array, int firstIndex, int afterLastIndex, int additionalCharacteristics) {
        Objects.requireNonNull(array);
        // Bounds are checked before construction, so a bad range such as firstIndex 2 and
        // afterLastIndex 7 on a 5-element array throws instead of yielding a spliterator.
        a(array.length, firstIndex, afterLastIndex);
        return new k0_2(array, firstIndex, afterLastIndex, additionalCharacteristics);
    }

    // Throws if the range [origin, fence) does not lie within an array of the given length.
    public static void a(int arrayLength, int origin, int fence) {
        // Ordering is checked first: origin 3 with fence 2 reports the ordering message even when
        // both indexes lie in range, while origin equal to fence is an empty range and passes.
        if (origin > fence) {
            throw new ArrayIndexOutOfBoundsException("origin(" + origin + ") > fence(" + fence + ")");
        }
        if (origin < 0) {
            throw new ArrayIndexOutOfBoundsException(origin);
        }
        if (fence > arrayLength) {
            throw new ArrayIndexOutOfBoundsException(fence);
        }
    }

    public static <T> Spliterator<T> spliterator(java.util.Collection<? extends T> c, int additionalCharacteristics) {
        Objects.requireNonNull(c);
        return new l0_2(c, additionalCharacteristics);
    }

    public static <T> Spliterator<T> spliteratorUnknownSize(Iterator<? extends T> iterator, int additionalCharacteristics) {
        Objects.requireNonNull(iterator);
        return new l0_2(iterator, additionalCharacteristics);
    }
}
