/*
 * Transition that passes the loaded drawable straight to the target with no animation, choosing
 * the callback by source type.
 */
package app.transition;

import app.source.DataSource;
import app.source.Payload;
import app.source.ResourceDataSource;

public final class ImmediateTransition implements Transition {
    public final DataSource dataSource;
    public final DrawableTarget target;

    public ImmediateTransition(DrawableTarget drawableTarget, DataSource dataSource) {
        this.target = drawableTarget;
        this.dataSource = dataSource;
    }

    @Override
    public final void start() {
        DataSource dataSource = this.dataSource;
        // Resource sources supply their drawable field directly and Payload sources go through
        // getDrawable; any other source type leaves the target untouched.
        if (dataSource instanceof ResourceDataSource) {
            this.target.onDrawableAttached(((ResourceDataSource) dataSource).drawable);
        } else if (dataSource instanceof Payload) {
            this.target.onDrawableInvalidated(dataSource.getDrawable());
        }
    }
}
