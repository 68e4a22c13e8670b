/*
 * Immutable value wrapping a single flag; equality, hash code and text form all depend on that
 * flag alone.
 */
package app.media3;

public final class AudioOptions {
    public final boolean includeMovExtension;

    public AudioOptions(boolean includeMovExtension) {
        this.includeMovExtension = includeMovExtension;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof AudioOptions))
            return false;
        AudioOptions other = (AudioOptions) obj;
        if (includeMovExtension != other.includeMovExtension)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // 1231 and 1237 match Boolean.hashCode, so the hash is 1231 when the flag is true and 1237
        // when it is false.
        result = 31 * result + (includeMovExtension ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "Audio(" + "includeMovExtension=" + includeMovExtension + ")";
    }
}
