/*
 * Immutable holder of a Timestamp2 state and a success callback. The constructor leaves onCancel
 * null and sets reason to the shared default handler from Constants.
 */
package app.state;

import kotlin.jvm.functions.Function3;

import app.zenbetia.ZenbeTiaComposables;

public final class Reducer {
    public final Object state;
    public final Function3 onSuccess;
    public final Function3 onCancel;
    public final ZenbeTiaComposables reason;

    public Reducer(Timestamp2 timestamp, Function3 function3) {
        this.state = (Object) timestamp;
        this.onSuccess = function3;
        this.onCancel = null;
        this.reason = Constants.DEFAULT_HANDLER;
    }
}
