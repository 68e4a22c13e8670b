package app.installer.session;

import app.ui.shared.SharedFlows;

import lambdas.IndexedLambda;

import vy.k1_2;
import vy.q1_2;

/**
 * Holds only static state, and buffer is assigned exactly once while the class initializes.
 */
public abstract class EventBuffer implements Processor{
    public static final IndexedLambda buffer;
    static {
        // Shared flow without replay, one extra slot, dropping the oldest value on overflow
        q1_2 c = SharedFlows.y(
                0,
                1,
                uy.a_2.DROP_OLDEST,
                1
        );
        new k1_2(c);
        buffer = new IndexedLambda(2);
    }
}
