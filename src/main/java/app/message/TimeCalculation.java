/*
 * Records the creation time in milliseconds. Each stop sets the end time and adds the time since
 * creation to a running total. equals, hashCode and toString cover all three fields.
 */
package app.message;

import strings.BuilderUtils;

public final class TimeCalculation {
    public long startTime;
    public long totalTime;
    public long endTime;

    public TimeCalculation() {
        this.startTime = System.currentTimeMillis();
        this.totalTime = 0L;
        this.endTime = 0L;
    }

    /**
     * startTime is never moved forward, so each call adds the whole time since construction.
     * Calling stop at about 100 ms and again at about 250 ms after construction gives a totalTime
     * of about 350, not 250.
     */
    public final void stop() {
        this.endTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        totalTime = totalTime + elapsed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeCalculation)) {
            return false;
        }
        TimeCalculation timeCalculation = (TimeCalculation) obj;
        if (startTime != timeCalculation.startTime) {
            return false;
        }
        if (totalTime != timeCalculation.totalTime) {
            return false;
        }
        return endTime == timeCalculation.endTime;
    }

    @Override
    public final int hashCode() {
        long start = this.startTime;
        long total = this.totalTime;
        long end = this.endTime;
        // Folds each long the way Long.hashCode does and combines the three with multiplier 31, so
        // objects equal under equals get equal hashes.
        return (((int) (start ^ (start >>> 32))) * 31 + ((int) (total ^ (total >>> 32)))) * 31 + ((int) (end ^ (end >>> 32)));
    }

    @Override
    public final String toString() {
        long start = this.startTime;
        long total = this.totalTime;
        long end = this.endTime;
        StringBuilder builder = BuilderUtils.builderOf("TimeCalculation(startTime=", start, ", totalTime=");
        builder.append(total);
        builder.append(", endTime=");
        builder.append(end);
        builder.append(")");
        return builder.toString();
    }
}
