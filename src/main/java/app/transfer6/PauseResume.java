/*
 * Transfer event carrying whether pause and resume are supported. Equality, hashing and the text
 * form depend only on that flag.
 */
package app.transfer6;

import app.text.StringBuilderUtils;

public final class PauseResume extends TransferEvent {

    public final boolean supported;

    public PauseResume(boolean supported) {

        this.supported = supported;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PauseResume)) {
            return false;
        } else {
            PauseResume that = (PauseResume)other;
            return supported == that.supported;
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, which keeps the
        // hash consistent with equals.
        return supported ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("PauseResume(supported="), this.supported, ")");
    }
}
