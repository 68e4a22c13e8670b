/*
 * Coroutine exception handler that marks its SpeedTester as failed and finished on any uncaught
 * failure, without printing anything.
 */
package speedtest;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;



public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SpeedTester state;

    public SilentExceptionHandler(SpeedTester speedTester) {
        super(CoroutineExceptionHandler.Key);
        this.state = speedTester;
    }

    /**
     * The context and throwable are ignored; only the two shared tester flags change.
     */
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        SpeedTester state = this.state;
        state.failed = true;
        state.finished = true;
    }
}
