/*
 * Holds either a value or a throwable from a task, never both, since each constructor sets one and
 * leaves the other null.
 */
package async;

import java.util.Arrays;

public final class TaskResult {

    public final Object value;
    public final Throwable throwable;

    public TaskResult(ResultValue value) {
        this.value = value;
        this.throwable = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskResult)) {
            return false;
        }
        TaskResult that = (TaskResult) obj;
        Object value1 = this.value;
        if (value1 != null && value1.equals(that.value)) {
            return true;
        }
        Throwable throwable1 = this.throwable;
        // Throwables compare by toString, so two distinct IOException("x") instances count as
        // equal. hashCode uses the same string to stay consistent.
        return throwable1 != null && that.throwable != null && throwable1.toString().equals(that.throwable.toString());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value, this.throwable == null ? null : this.throwable.toString()});
    }

    public TaskResult(Throwable throwable) {
        this.throwable = throwable;
        this.value = null;
    }
}
