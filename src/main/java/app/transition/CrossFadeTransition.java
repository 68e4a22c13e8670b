/*
 * Transition that builds a CrossFadeDrawable from the target's current drawable to the one
 * supplied by the data source, then hands it to the target. The duration must be positive. The
 * fade is flagged as not from cache unless the source is a ResourceDataSource served from cache.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.graphics.CrossFadeDrawable;
import app.source.DataSource;
import app.source.Payload;
import app.source.ResourceDataSource;

public final class CrossFadeTransition implements Transition {
    public final DataSource dataSource;
    public final int durationMillis;
    public final boolean crossFadeEnabled;
    public final DrawableTarget target;

    public CrossFadeTransition(DrawableTarget target, DataSource dataSource, int durationMillis,
                               boolean crossFadeEnabled) {
        this.target = target;
        this.dataSource = dataSource;
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
        // The check runs after the fields are assigned, but a zero or negative duration still
        // throws before the object can be used.
        if (!(durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final void start() {
        Drawable start = this.target.getDrawable();
        DataSource dataSource = this.dataSource;
        Drawable end = dataSource.getDrawable();
        // Only a ResourceDataSource with fromCache set clears this flag; every other source keeps
        // it true.
        boolean notFromCache = true;
        if (dataSource instanceof ResourceDataSource && ((ResourceDataSource) dataSource).fromCache) {
            notFromCache = false;
        }
        // The metadata level is passed to the drawable unchanged, together with the duration and
        // both flags.
        CrossFadeDrawable crossFadeDrawable = new CrossFadeDrawable(start, end, dataSource.getMetadata().level,
                this.durationMillis, notFromCache, this.crossFadeEnabled);
        DataSource dataSource2 = this.dataSource;
        // Which callback runs depends on the source type: resource sources report the drawable as
        // attached and Payload sources as invalidated. Any other type builds the drawable but
        // passes it to neither callback.
        if (dataSource2 instanceof ResourceDataSource) {
            this.target.onDrawableAttached(crossFadeDrawable);
        } else if (dataSource2 instanceof Payload) {
            this.target.onDrawableInvalidated(crossFadeDrawable);
        }
    }
}
