/*
 * Static two-way mapping between three AlbumSyncer constants and the integers 0, 1 and 2, built
 * once when the class initializes; toValue and fromValue each look up one direction and throw
 * instead of returning null.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;

import sync.AlbumSyncer;

public abstract class PriorityMapping {
    static public final SparseArray priorityByValue = new SparseArray();
    static public final HashMap valueByPriority = new HashMap();

    static {
        valueByPriority.put(AlbumSyncer.DEFAULT, 0);
        valueByPriority.put(AlbumSyncer.VERY_LOW, 1);
        valueByPriority.put(AlbumSyncer.HIGHEST, 2);

        // The reverse table is derived from the forward one, so both hold the same pairs;
        // SparseArray.append falls back to a normal put when HashMap yields keys out of order.
        for (Object keyObj : valueByPriority.keySet()) {
            AlbumSyncer priority = (AlbumSyncer)keyObj;
            priorityByValue.append((Integer)valueByPriority.get(priority), priority);
        }
    }

    static public int toValue(AlbumSyncer priority) {
        Integer value = (Integer)valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    static public AlbumSyncer fromValue(int value) {
        AlbumSyncer retval = (AlbumSyncer)priorityByValue.get(value);
        if (retval == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return retval;
    }
}
