/*
 * Immutable holder that pairs a ChunkCollector value with three callbacks. The constructor stores
 * its arguments unchanged, with the collector widened to Object and the ComposeSwitchLambda kept
 * as onFinish.
 */
package app.state;

import kotlin.jvm.functions.Function3;

import chunks.ChunkCollector;

import app.animation.ComposeSwitchLambda;

public final class Effect {
    public final Object value;
    public final Function3 onSuccess;
    public final Function3 onError;
    public final Function3 onFinish;

    public Effect(ChunkCollector chunkCollector, Function3 function3, Function3 function32, ComposeSwitchLambda composeSwitchLambda) {
        this.value = (Object) chunkCollector;
        this.onSuccess = function3;
        this.onError = function32;
        this.onFinish = composeSwitchLambda;
    }
}
