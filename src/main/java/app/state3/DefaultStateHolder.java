/*
 * Singleton StateHolder whose only state is an AnimationScope created in the constructor; DEFAULT
 * is the shared instance.
 */
package app.state3;

import app.animation.AnimationResult;
import app.animation.AnimationScope;

public final class DefaultStateHolder implements StateHolder {
    public static final DefaultStateHolder DEFAULT = new DefaultStateHolder();

    public final AnimationScope store;

    public DefaultStateHolder() {
        AnimationResult defaultResult = AnimationResult.INSTANCE;
        store = new AnimationScope();
    }
}
