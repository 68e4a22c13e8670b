/*
 * Chooses between an immediate swap and a cross-fade for each result. Only a ResourceDataSource
 * whose cache level is not MEMORY_CACHE gets a CrossFadeTransition, using the factory's duration
 * and flag. Factories with the same duration and flag compare equal and hash alike.
 */
package app.transition;

import app.cache.CacheLevel;
import app.source.DataSource;
import app.source.ResourceDataSource;

public final class CrossFadeTransitionFactory implements TransitionFactory {
    public final boolean crossFadeEnabled;
    public final int durationMillis;

    public CrossFadeTransitionFactory(int durationMillis, boolean crossFadeEnabled) {
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
        if (!(durationMillis > 0)) {
            // Validating here makes a bad duration fail when the factory is created rather than
            // when the first cross-fade is built, which would throw the same error.
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final Transition create(DrawableTarget drawableTarget, DataSource dataSource) {
        // Sources that are not ResourceDataSource are never animated.
        if (!(dataSource instanceof ResourceDataSource)) {
            return new ImmediateTransition(drawableTarget, dataSource);
        }
        // A memory-cache hit is shown at once with no fade; any other cache level falls through to
        // the cross-fade.
        if (((ResourceDataSource) dataSource).cacheLevel == CacheLevel.MEMORY_CACHE) {
            return new ImmediateTransition(drawableTarget, dataSource);
        }
        return new CrossFadeTransition(drawableTarget, dataSource, this.durationMillis, this.crossFadeEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrossFadeTransitionFactory)) {
            return false;
        }
        CrossFadeTransitionFactory crossFadeTransitionFactory = (CrossFadeTransitionFactory) obj;
        if (this.durationMillis == crossFadeTransitionFactory.durationMillis && this.crossFadeEnabled == crossFadeTransitionFactory.crossFadeEnabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares. For a duration of 300 with the flag
        // on, the hash is 300 × 31 + 1231 = 10531.
        return (this.durationMillis * 31) + (this.crossFadeEnabled ? 1231 : 1237);
    }
}
